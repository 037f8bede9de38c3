package layout.container;

import androidx.constraintlayout.solver.c_2;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Keeps the rule that a widget is listed by at most one parent, whose reference is set through w0.
 */
public abstract class WidgetList extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children;

    public WidgetList() {
        this.children = new ArrayList<ConstraintWidget>();
    }

    public abstract void updateLayout();

    public void removeChild(final ConstraintWidget constraintWidget) {
        this.children.remove(constraintWidget);
        // The parent link is cleared along with the list entry, so the widget no longer points
        // here.
        constraintWidget.w0(null);
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void Y() {
        this.children.clear();
        super.Y();
    }

    /**
     * A widget that already has a parent is first removed from that parent's list, which assumes
     * that parent is a WidgetList.
     */
    public void addChild(final ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        if (constraintWidget.G() != null) {
            ((WidgetList)constraintWidget.G()).removeChild(constraintWidget);
        }
        constraintWidget.w0(this);
    }

    @Override
    public void a0(final c_2 solver) {
        super.a0(solver);
        for (int i = 0, size = this.children.size(); i < size; ++i) {
            this.children.get(i).a0(solver);
        }
    }
}
