/*
 * Holds one compile-time int constant, copied into every class reading it.
 */
package res.id;

public abstract class ViewTreeIds {
    public static final int view_tree_view_model_store_owner = 2131297126;

}
