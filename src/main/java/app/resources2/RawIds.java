/*
 * Lists nine int identifiers whose values grow in the same order as their names, from 2131820547
 * to 2131820568, with gaps between some of them.
 */
package app.resources2;

public abstract class RawIds {
    public static final int b1aconfig = 2131820547;
    public static final int beep = 2131820548;
    public static final int documentlinedetail = 2131820554;
    public static final int documentlineedit = 2131820555;
    public static final int itemcartlist = 2131820559;
    public static final int pinyindata = 2131820560;
    public static final int restfulconfig = 2131820561;
    public static final int salesorderdetail = 2131820567;
    public static final int salesorderedit = 2131820568;

}
