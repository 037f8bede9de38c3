/*
 * Image view that draws a Movie frame by frame. With autoPlay it loops continuously; otherwise it
 * shows frame 0 with the firstFrame bitmap centered over it until clicked, then plays one cycle
 * and returns to that still. Each animating draw calls invalidate to schedule the next frame.
 */
package app.mobile.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

public class GifImageView extends ImageView implements View.OnClickListener
{
    private boolean  playing;

    private boolean  autoPlay;

    private long     movieStart;

    private int      movieWidth;

    private int      movieHeight;

    private Bitmap   firstFrame;

    private Movie    movie;

    protected GifImageView(Context context)
    {
        super(context);
    }

    @Override
    public void onClick(View v)
    {
        // Only a click on this view itself starts playback.
        if (v.getId() == getId())
        {
            playing = true;
            invalidate();
        }
    }

    private boolean drawFrame(Canvas canvas)
    {
        long curTime = SystemClock.uptimeMillis();
        if (movieStart == 0)
        {
            movieStart = curTime;
        }
        int duration = movie.duration();
        // A zero duration is played as one second
        if (duration == 0)
        {
            duration = 1000;
        }
        // The movie position is elapsed time modulo duration: with duration 2000 and 2500 ms
        // elapsed, time 500 is drawn and true is returned, and movieStart is reset so the next
        // call starts a new cycle.
        int relTime = (int) ((curTime - movieStart) % duration);
        movie.setTime(relTime);
        movie.draw(canvas, 0f, 0f);
        if (curTime - movieStart >= duration)
        {
            movieStart = 0;
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (movie == null)
        {
            super.onDraw(canvas);
        }
        else
        {
            if (autoPlay)
            {
                drawFrame(canvas);
            }
            else
            {
                if (!playing)
                {
                    movie.setTime(0);
                    movie.draw(canvas, 0f, 0f);
                    // Centers the bitmap over the movie; a 50-pixel-wide bitmap over a
                    // 200-pixel-wide movie is drawn at x 75.
                    canvas.drawBitmap(firstFrame, (movieWidth - firstFrame.getWidth()) / 2,
                            (movieHeight - firstFrame.getHeight()) / 2, null);
                    return;
                }

                if (drawFrame(canvas))
                {
                    // After a full cycle the next draw takes the still branch, which returns
                    // before invalidate and so ends the redraw loop.
                    playing = false;
                }
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (movie != null)
        {
            // While a movie is set, its size replaces the size that ImageView measured.
            setMeasuredDimension(movieWidth, movieHeight);
        }
    }
}
