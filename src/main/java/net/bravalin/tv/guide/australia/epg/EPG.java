package net.bravalin.tv.guide.australia.epg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.epg.domain.EPGEvent;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

/**
 * Time table grid: a fixed column of channel names on the left, each channel's events as boxes
 * along a horizontal time line, a fixed time bar on top, a vertical line at now and a reset button.
 * It scrolls both ways through the view's own scroll position (getScrollX(), getScrollY()).
 *
 * Layout rules (sizes in dp, turned into px with GlobalMethods.dpToPx):
 * - the time line runs from windowStart, the earliest event start (or now, if that is earlier), to
 *   the latest event end (or now, if that is later); "now" is GlobalMethods.getNowJavaDate();
 * - channel i's row covers screen y from TIME_BAR_HEIGHT + i * ROW_HEIGHT - getScrollY(), one
 *   ROW_HEIGHT high; rows are hidden under the time bar (screen y < TIME_BAR_HEIGHT);
 * - the channel cell covers screen x from 0 to CHANNEL_WIDTH; an event covers screen x from
 *   CHANNEL_WIDTH + (start - windowStart) / 60000 * MINUTE_WIDTH - getScrollX() to the same for end;
 * - the reset button is a RESET_SIZE square, RESET_MARGIN from the right and bottom edges;
 * - recalculateAndRedraw scrolls so that now sits in the middle of the area right of the channel
 *   column, as far as the content allows.
 */
public class EPG extends View {

    public static final int CHANNEL_WIDTH_DP = 100;
    public static final int ROW_HEIGHT_DP = 56;
    public static final int TIME_BAR_HEIGHT_DP = 32;
    public static final int MINUTE_WIDTH_DP = 4;
    public static final int RESET_SIZE_DP = 40;
    public static final int RESET_MARGIN_DP = 12;

    private static final int GAP_DP = 1;
    private static final int PADDING_DP = 6;
    private static final int TEXT_SIZE_DP = 14;
    private static final long MINUTE = 60000L;
    private static final long HALF_HOUR = 30 * MINUTE;
    private static final int HEADER_COLOR = 0xFF303030;

    private final int channelWidth, rowHeight, timeBarHeight, minuteWidth, resetSize, resetMargin;
    private final int gap, padding;
    private final int accentColor, boxColor, white, black;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat timeFormat;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;

    private EPGClickListener clickListener;
    private EPGData epgData;
    private long windowStart, windowEnd;
    private boolean scrollToNowPending;

    public EPG(Context context, AttributeSet attrs) {
        super(context, attrs);
        channelWidth = GlobalMethods.dpToPx(context, CHANNEL_WIDTH_DP);
        rowHeight = GlobalMethods.dpToPx(context, ROW_HEIGHT_DP);
        timeBarHeight = GlobalMethods.dpToPx(context, TIME_BAR_HEIGHT_DP);
        minuteWidth = GlobalMethods.dpToPx(context, MINUTE_WIDTH_DP);
        resetSize = GlobalMethods.dpToPx(context, RESET_SIZE_DP);
        resetMargin = GlobalMethods.dpToPx(context, RESET_MARGIN_DP);
        gap = GlobalMethods.dpToPx(context, GAP_DP);
        padding = GlobalMethods.dpToPx(context, PADDING_DP);
        textPaint.setTextSize(GlobalMethods.dpToPx(context, TEXT_SIZE_DP));

        accentColor = ContextCompat.getColor(context, R.color.colorAccent);
        boxColor = ContextCompat.getColor(context, R.color.list_color);
        white = ContextCompat.getColor(context, R.color.white);
        black = ContextCompat.getColor(context, R.color.black);
        timeFormat = new SimpleDateFormat("HH:mm", context.getResources().getConfiguration().locale);

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollTo(clampX(getScrollX() + (int) dx), clampY(getScrollY() + (int) dy));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling(getScrollX(), getScrollY(), (int) -vx, (int) -vy, 0, maxScrollX(), 0, maxScrollY());
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        // Every tap is a single tap: no long press, no double tap.
        gestureDetector.setIsLongpressEnabled(false);
        gestureDetector.setOnDoubleTapListener(null);
    }

    public void setEPGClickListener(EPGClickListener listener) {
        clickListener = listener;
    }

    public void setEPGData(EPGData data) {
        epgData = data;
    }

    /**
     * Computes the time line again from the data and scrolls to now; before the view has a size the
     * scroll waits for onSizeChanged.
     */
    public void recalculateAndRedraw(boolean withAnimation) {
        long now = now();
        windowStart = now;
        windowEnd = now;
        for (int i = 0; i < channelCount(); i++) {
            for (EPGEvent event : epgData.getEvents(i)) {
                windowStart = Math.min(windowStart, event.getStart());
                windowEnd = Math.max(windowEnd, event.getEnd());
            }
        }
        if (getWidth() == 0) {
            scrollToNowPending = true;
        } else {
            scrollToNow(withAnimation);
        }
        invalidate();
    }

    private void scrollToNow(boolean withAnimation) {
        int x = clampX(timeToX(now()) - channelWidth - (getWidth() - channelWidth) / 2);
        int y = clampY(getScrollY());
        scroller.forceFinished(true);
        if (withAnimation) {
            scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), 500);
            postInvalidateOnAnimation();
        } else {
            scrollTo(x, y);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scrollToNowPending) {
            scrollToNowPending = false;
            scrollToNow(false);
        } else {
            scrollTo(clampX(getScrollX()), clampY(getScrollY()));
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        if (clickListener == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        if (x >= w - resetMargin - resetSize && x < w - resetMargin
                && y >= h - resetMargin - resetSize && y < h - resetMargin) {
            clickListener.onResetButtonClicked();
            return;
        }
        if (y < timeBarHeight) {
            return;
        }
        int row = (int) ((y + getScrollY() - timeBarHeight) / rowHeight);
        if (row >= channelCount()) {
            return;
        }
        if (x < channelWidth) {
            clickListener.onChannelClicked(row, epgData.getChannel(row));
            return;
        }
        long time = windowStart + (long) ((x + getScrollX() - channelWidth) * MINUTE / minuteWidth);
        List<EPGEvent> events = epgData.getEvents(row);
        for (int i = 0; i < events.size(); i++) {
            EPGEvent event = events.get(i);
            if (event.getStart() <= time && time < event.getEnd()) {
                clickListener.onEventClicked(row, i, event);
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is already moved by the scroll position; fixed parts are drawn at scrollX/scrollY.
        int left = getScrollX();
        int top = getScrollY();
        int right = left + getWidth();
        int bottom = top + getHeight();
        long now = now();
        canvas.drawColor(black);

        int firstRow = top / rowHeight;
        int lastRow = Math.min(channelCount() - 1, (bottom - timeBarHeight) / rowHeight);

        // Event boxes, clipped to the area right of the channel column and below the time bar.
        canvas.save();
        canvas.clipRect(left + channelWidth, top + timeBarHeight, right, bottom);
        for (int i = firstRow; i <= lastRow; i++) {
            int rowTop = timeBarHeight + i * rowHeight;
            for (EPGEvent event : epgData.getEvents(i)) {
                int x1 = timeToX(event.getStart());
                int x2 = timeToX(event.getEnd());
                if (x2 < left + channelWidth || x1 > right) {
                    continue;
                }
                boolean onAir = event.getStart() <= now && now < event.getEnd();
                paint.setColor(onAir ? accentColor : boxColor);
                canvas.drawRect(x1 + gap, rowTop + gap, x2 - gap, rowTop + rowHeight - gap, paint);
                // Keep the title in sight while the box's start is scrolled under the column.
                int textLeft = Math.max(x1, left + channelWidth) + padding;
                drawText(canvas, event.getTitle(), textLeft, x2 - padding - textLeft, rowTop, rowHeight, onAir ? black : white);
            }
        }
        canvas.restore();

        // Channel column.
        canvas.save();
        canvas.clipRect(left, top + timeBarHeight, left + channelWidth, bottom);
        paint.setColor(HEADER_COLOR);
        canvas.drawRect(left, top, left + channelWidth, bottom, paint);
        for (int i = firstRow; i <= lastRow; i++) {
            int rowTop = timeBarHeight + i * rowHeight;
            paint.setColor(black);
            canvas.drawRect(left, rowTop + rowHeight - gap, left + channelWidth, rowTop + rowHeight, paint);
            drawText(canvas, epgData.getChannel(i).getName(), left + padding, channelWidth - 2 * padding, rowTop, rowHeight, white);
        }
        canvas.restore();

        // Time bar with a mark every half hour of the default time zone's clock.
        paint.setColor(HEADER_COLOR);
        canvas.drawRect(left, top, right, top + timeBarHeight, paint);
        canvas.save();
        canvas.clipRect(left + channelWidth, top, right, top + timeBarHeight);
        Calendar mark = Calendar.getInstance();
        mark.setTimeInMillis(windowStart);
        mark.set(Calendar.MINUTE, mark.get(Calendar.MINUTE) / 30 * 30);
        mark.set(Calendar.SECOND, 0);
        mark.set(Calendar.MILLISECOND, 0);
        paint.setColor(white);
        for (long t = mark.getTimeInMillis(); t <= windowEnd; t += HALF_HOUR) {
            int x = timeToX(t);
            if (x > left && x < right) {
                canvas.drawRect(x, top + timeBarHeight - padding, x + gap, top + timeBarHeight, paint);
                drawText(canvas, timeFormat.format(t), x + padding, channelWidth, top, timeBarHeight, white);
            }
        }
        canvas.restore();

        // Now line, over boxes and time bar.
        canvas.save();
        canvas.clipRect(left + channelWidth, top, right, bottom);
        paint.setColor(white);
        int nowX = timeToX(now);
        canvas.drawRect(nowX - gap, top, nowX + gap, bottom, paint);
        canvas.restore();

        // Reset button: a circle with an open ring, RESET_MARGIN from the bottom right corner.
        float cx = right - resetMargin - resetSize / 2f;
        float cy = bottom - resetMargin - resetSize / 2f;
        paint.setColor(accentColor);
        canvas.drawCircle(cx, cy, resetSize / 2f, paint);
        paint.setColor(black);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * gap);
        float r = resetSize / 4f;
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 60, 300, false, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Draws text on one line, ellipsized to width, centred in the band from y to y + height. */
    private void drawText(Canvas canvas, String text, int x, int width, int y, int height, int color) {
        if (text == null || width <= 0) {
            return;
        }
        textPaint.setColor(color);
        CharSequence shown = TextUtils.ellipsize(text, textPaint, width, TextUtils.TruncateAt.END);
        float baseline = y + height / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(shown, 0, shown.length(), x, baseline, textPaint);
    }

    private int timeToX(long time) {
        return (int) (channelWidth + (time - windowStart) * minuteWidth / MINUTE);
    }

    private long now() {
        return GlobalMethods.getNowJavaDate().getTime();
    }

    private int channelCount() {
        return epgData == null ? 0 : epgData.getChannelCount();
    }

    private int maxScrollX() {
        return Math.max(0, timeToX(windowEnd) - getWidth());
    }

    private int maxScrollY() {
        return Math.max(0, timeBarHeight + channelCount() * rowHeight - getHeight());
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, maxScrollX()));
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, maxScrollY()));
    }
}
