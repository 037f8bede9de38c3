/*
 * A constraint widget that keeps its children in an ArrayList and passes itself and each child to
 * the solver. addChild moves a widget out of its previous WidgetList, so it stays listed by one
 * parent at a time.
 */
package layout.container;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Keeps the rule that a widget is listed by at most one parent, whose reference is set through setParent.
 */
public abstract class WidgetList extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children;

    public WidgetList() {
        this.children = new ArrayList<ConstraintWidget>();
    }

    public abstract void updateLayout();

    public void removeChild(final ConstraintWidget constraintWidget) {
        this.children.remove(constraintWidget);
        // The widget's parent is cleared even if it was not found in this list.
        constraintWidget.setParent(null);
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void reset() {
        // Clearing here does not reset the children's parent references.
        this.children.clear();
        super.reset();
    }

    public void addChild(final ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        // The previous parent must be a WidgetList because of the cast. Re-adding a child already
        // in this list adds a second copy, then removes the first, so the child moves to the end.
        if (constraintWidget.getParent() != null) {
            ((WidgetList)constraintWidget.getParent()).removeChild(constraintWidget);
        }
        constraintWidget.setParent(this);
    }

    @Override
    public void addToSolver(final LinearSystem solver) {
        // The container's own variables go to the solver before its children's.
        super.addToSolver(solver);
        for (int i = 0, size = this.children.size(); i < size; ++i) {
            this.children.get(i).addToSolver(solver);
        }
    }
}
