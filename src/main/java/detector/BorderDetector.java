/*
 * Locates the four corners of a black shape in a BitMatrix. The constructor fixes a small starting
 * box around a point and checks that it fits the image. findCorners copies that box and pushes its
 * right, bottom, left and top sides outward in that order, repeating the pass until no side moves
 * because of black. It then scans a growing diagonal across each corner of the final box for the
 * first black pixel and hands the four hits to offsetCorners. Instance fields never change, so
 * every call gives the same result, and every failure surfaces as NotFoundException.
 */
package detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

/**
 * Grows a box from a start point until its borders no longer touch black pixels,
 * then locates the four corners of the enclosed region.
 */
public final class BorderDetector {

    /**
     * Default side length; integer halving makes the box span the centre plus and minus 5, which
     * is 11 pixels counting both edges.
     */
    private static final int INIT_SIZE = 10;
    private static final int CORR = 1;

    private final BitMatrix image;

    private final int height;
    private final int width;

    private final int top;
    private final int left;
    private final int right;
    private final int bottom;

    public BorderDetector(BitMatrix image) throws NotFoundException {
        // Starts from the image centre; a 100 by 80 image gives columns 45 to 55 and rows 35 to
        // 45.
        this(image, INIT_SIZE, image.getWidth() / 2, image.getHeight() / 2);
    }

    public BorderDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {

        this.image = image;

        this.height = image.getHeight();
        this.width = image.getWidth();

        // Integer halving means an initSize of 6 and of 7 both give halfsize 3, a box 7 pixels
        // wide.
        int halfsize = initSize / 2;

        this.left = x - halfsize;
        this.right = x + halfsize;
        this.top = y - halfsize;
        this.bottom = y + halfsize;

        // Right and bottom are later used as pixel indexes, so they must be strictly below width
        // and height.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    // Moves each corner one pixel towards the inside of the region, depending on its orientation.
    private ResultPoint[] offsetCorners(
            ResultPoint bottomRight,
            ResultPoint bottomLeft,
            ResultPoint topRight,
            ResultPoint topLeft
    ) {

        float brx = bottomRight.getX(), bry = bottomRight.getY();
        float blx = bottomLeft.getX(), bly = bottomLeft.getY();
        float trx = topRight.getX(), try_ = topRight.getY();
        float tlx = topLeft.getX(), tly = topLeft.getY();

        // The branch depends only on whether the bottom-right point lies in the left half of the
        // image, and the two branches apply different signs; a bottom-right of (30, 60) in a
        // 100-wide image takes the first branch and becomes (31, 59). The array comes back as
        // top-left, bottom-left, top-right, bottom-right, unlike the argument order.
        if (brx < this.width / 2.0f) {
            return new ResultPoint[]{
                    new ResultPoint(tlx - CORR, tly + CORR),
                    new ResultPoint(blx + CORR, bly + CORR),
                    new ResultPoint(trx - CORR, try_ - CORR),
                    new ResultPoint(brx + CORR, bry - CORR)
            };
        } else {
            return new ResultPoint[]{
                    new ResultPoint(tlx + CORR, tly + CORR),
                    new ResultPoint(blx + CORR, bly - CORR),
                    new ResultPoint(trx - CORR, try_ + CORR),
                    new ResultPoint(brx - CORR, bry - CORR)
            };
        }
    }

    /**
     * Tests pixels a through b inclusive, on row fixed when horizontal and on column fixed
     * otherwise; returns false when a exceeds b.
     */
    private boolean containsBlack(
            int a,
            int b,
            int fixed,
            boolean horizontal
    ) {
        if (horizontal) {
            for (int x = a; x <= b; x++) if (this.image.get(x, fixed)) return true;
        } else {
            for (int y = a; y <= b; y++) if (this.image.get(fixed, y)) return true;
        }
        return false;
    }

    // Walks along the segment from p1 to p2 and returns the first black pixel, or null.
    private ResultPoint findBlackPoint(
            float p1x,
            float p1y,
            float p2x,
            float p2y
    ) {
        // The step count is the rounded distance and i stops before it, so p2 itself is never
        // sampled; from (0,0) to (3,3) that gives 4 steps of 0.75 and samples (0,0), (1,1), (2,2),
        // (2,2). Equal endpoints give 0 steps and an immediate null.
        int steps = MathUtils.round(MathUtils.distance(p1x, p1y, p2x, p2y));
        float dx = (p2x - p1x) / steps;
        float dy = (p2y - p1y) / steps;
        for (int i = 0; i < steps; i++) {
            int x = MathUtils.round(p1x + i * dx);
            int y = MathUtils.round(p1y + i * dy);
            if (this.image.get(x, y)) return new ResultPoint(x, y);
        }
        return null;
    }

    public ResultPoint[] findCorners() throws NotFoundException {
        int left = this.left, right = this.right;
        int top = this.top, bottom = this.bottom;

        boolean newSide = true;
        boolean leftChanged = false;
        boolean rightChanged = false;
        boolean topChanged = false;
        boolean bottomChanged = false;

        boolean error = false;

        // Push every side outwards until none of them touches a black pixel any more.
        while (newSide) {
            newSide = false;

            boolean currentSide = true;
            // Until this side first meets black, it moves outward on every test, sweeping for the
            // shape. After that it moves only while its column still holds black, stopping on the
            // first clear column.
            while ((currentSide || !rightChanged) && right < this.width) {
                currentSide = this.containsBlack(top, bottom, right, false);
                if (currentSide) {
                    rightChanged = true;
                    newSide = true;
                    right++;
                } else {
                    if (!rightChanged) right++;
                }
            }
            // Running off the image on any side aborts the whole search.
            if (right >= this.width) {
                error = true;
                break;
            }

            currentSide = true;
            while ((currentSide || !bottomChanged) && bottom < this.height) {
                currentSide = this.containsBlack(left, right, bottom, true);
                if (currentSide) {
                    bottomChanged = true;
                    newSide = true;
                    bottom++;
                } else {
                    if (!bottomChanged) bottom++;
                }
            }
            if (bottom >= this.height) {
                error = true;
                break;
            }

            currentSide = true;
            while ((currentSide || !leftChanged) && left >= 0) {
                currentSide = this.containsBlack(top, bottom, left, false);
                if (currentSide) {
                    leftChanged = true;
                    newSide = true;
                    left--;
                } else {
                    if (!leftChanged) left--;
                }
            }
            if (left < 0) {
                error = true;
                break;
            }

            currentSide = true;
            while ((currentSide || !topChanged) && top >= 0) {
                currentSide = this.containsBlack(left, right, top, true);
                if (currentSide) {
                    topChanged = true;
                    newSide = true;
                    top--;
                } else {
                    if (!topChanged) top--;
                }
            }
            if (top < 0) {
                error = true;
                break;
            }
        }

        if (error) throw NotFoundException.getNotFoundInstance();

        // Box width alone bounds the diagonal length used at every corner.
        int maxSize = right - left;

        // Search each corner with diagonals of growing length.
        ResultPoint blPoint = null;
        int loopNum = 1;
        while (blPoint == null && loopNum < maxSize) {
            // For loopNum n, the segment runs from n pixels above the bottom-left corner to n
            // pixels right of it, so the first hit lies on the smallest such diagonal; at n = 1
            // only (left, bottom - 1) is sampled.
            blPoint = this.findBlackPoint(left, bottom - loopNum, left + loopNum, bottom);
            loopNum++;
        }
        if (blPoint == null) throw NotFoundException.getNotFoundInstance();

        ResultPoint tlPoint = null;
        loopNum = 1;
        while (tlPoint == null && loopNum < maxSize) {
            tlPoint = this.findBlackPoint(left, top + loopNum, left + loopNum, top);
            loopNum++;
        }
        if (tlPoint == null) throw NotFoundException.getNotFoundInstance();

        ResultPoint trPoint = null;
        loopNum = 1;
        while (trPoint == null && loopNum < maxSize) {
            trPoint = this.findBlackPoint(right, top + loopNum, right - loopNum, top);
            loopNum++;
        }
        if (trPoint == null) throw NotFoundException.getNotFoundInstance();

        ResultPoint brPoint = null;
        loopNum = 1;
        while (brPoint == null && loopNum < maxSize) {
            brPoint = this.findBlackPoint(right, bottom - loopNum, right - loopNum, bottom);
            loopNum++;
        }
        if (brPoint == null) throw NotFoundException.getNotFoundInstance();

        return this.offsetCorners(brPoint, blPoint, trPoint, tlPoint);
    }
}
