/*
 * Collects constraint-solver widgets with addChild, lays them out in a parent container with
 * applyLayout, and forgets them with clear.
 */
package layout.container;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public interface ChildContainer {
    void addChild(ConstraintWidget widget);

    void applyLayout(ConstraintWidgetContainer parent);

    void clear();
}
