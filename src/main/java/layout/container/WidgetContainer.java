/*
 * A constraint widget that holds its children in a plain array. The array starts at 4 slots and
 * doubles when full; clear empties it without shrinking it.
 */
package layout.container;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

import java.util.Arrays;

public abstract class WidgetContainer extends ConstraintWidget implements ChildContainer {
    public ConstraintWidget[] children;
    public int childCount;

    public WidgetContainer() {
        this.children = new ConstraintWidget[4];
        this.childCount = 0;
    }

    @Override
    public void addChild(ConstraintWidget widget) {
        // Null and the container itself are ignored, so a container never lists itself as its own
        // child.
        if (widget == this || widget == null) {
            return;
        }
        ++this.childCount;
        // Growth happens after the count is raised. For example, adding a fifth child to four
        // slots copies the array into eight, then stores the child at index 4.
        if (this.childCount > this.children.length) {
            this.children = Arrays.copyOf(this.children, this.children.length * 2);
        }
        this.children[this.childCount - 1] = widget;
    }

    @Override
    public void applyLayout(final ConstraintWidgetContainer parent) {
    }

    @Override
    public void clear() {
        this.childCount = 0;
        // Slots are nulled as well as the count reset, so removed children are not kept reachable
        // by the array.
        Arrays.fill(this.children, null);
    }
}
