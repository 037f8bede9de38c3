/*
 * Pairs attribute-ID arrays with index constants that give positions within them: the
 * LoadingImageView_* constants index LoadingImageView and the SignInButton_* constants index
 * SignInButton.
 */
package drawables;

public abstract class StyleableIds {
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] LoadingImageView;
    public static final int SignInButton_buttonSize;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] SignInButton;

    static {
        int[] loadingAttrs = {2130903245, 2130903594, 2130903595};
        int[] signInAttrs = new int[3];

        signInAttrs[0] = 2130903187;
        signInAttrs[1] = 2130903316;
        signInAttrs[2] = 2130903953;
        // Gives SignInButton_buttonSize the value 0, taken from LoadingImageView_circleCrop, so it
        // points at the first entry of SignInButton.
        SignInButton_buttonSize = LoadingImageView_circleCrop;
        LoadingImageView = loadingAttrs;
        SignInButton = signInAttrs;
    }
}
