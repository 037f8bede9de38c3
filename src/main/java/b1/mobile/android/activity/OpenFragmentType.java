/*
 * Origins a fragment can be opened from; MainActivity resets this to Unknown.
 */
package b1.mobile.android.activity;

public enum OpenFragmentType {

    Unknown,

    FromFirst,

    FromSecondary,

    FromThird,

    FromMenu,
}
