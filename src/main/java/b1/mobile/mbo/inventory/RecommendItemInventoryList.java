/*
 * Adds nothing, so it behaves exactly as the recommendation list it extends.
 */
package b1.mobile.mbo.inventory;

public class RecommendItemInventoryList extends RecommendInventoryList
{

}
