/*
 * Draws two stacked horizontal bars centred on the view's vertical middle, each filled with a
 * gradient and labelled just past its end, plus a legend of two coloured rounded squares with text
 * near the bottom. Settings come from XML attributes or setters, and any setter whose value is
 * copied into a Paint calls initPaint before invalidate. onDraw draws the upper bar, then the
 * lower bar, then the legend. When enableAnim is false, each bar's end x is recomputed from width,
 * maxPercent and its percent on every draw. Otherwise the end only moves while the animators
 * started by startAnim update currentAnimProgress and totalAnimProgress.
 */
package jz.jingshi.firstpage.fragment1.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.math.MathContext;

import jz.jingshi.R;

public class TableView extends View {

    private Context mContext;
    private Paint borderPaint;
    /**
     * Besides the border stroke, this value lifts the legend squares up from the bottom edge in
     * drawBottompText.
     */
    private int borderLineWidth = 10;
    private Paint currentProgressPaint;
    private Paint totalProgressPaint;
    private float progressHeight;
    private double currentPercent;            //0-100的百分比数
    private double totalPercent;            //0-100的百分比数
    private int maxPercent;                //当前进度百分比的最大值
    private boolean enableAnim;            //是否启用动画
    private int animTime;                //动画显示的时间
    private float progressTextSize;        //进度说明文字大小(sp2px)
    private Paint progressTextPaint;
    private int progressTextColor;            //进度说明文字颜色(rgba)
    /**
     * Pixel x coordinate of the upper bar's end, not a percentage. It is written by the animator,
     * by setCurrentAnimProgress, or on every draw when animation is off.
     */
    private float currentAnimProgress = 0;  //当前动画进度
    private float totalAnimProgress = 0;    //总进度动画
    private String currentProgressText = "默认文字"; //当前进度说明文字
    private String totalProgressText = "默认文字"; //总进度说明文字
    private String bottomLeftText = "默认文字"; //底部左边文字
    private String bottomRightText = "默认文字"; //底部右边边文字
    private Paint bottomTextPaint;
    /**
     * Gap in pixels between the lower edge of the upper bar and the upper edge of the lower bar.
     */
    private float progressSpacer;//当前进度和总进度之间的距离
    private float bottomTextSize;//底部文字大小

    /**
     * maxPercent takes the layout's default of 100; every other field keeps its Java default here:
     * enableAnim false, progressHeight 0 and animTime 0.
     */
    public TableView(Context context) {
        super(context);
        this.mContext = context;
        maxPercent = 100;
        initPaint();
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // getString returns null for an absent attribute, which replaces the text defaults. Every
        // text use here treats null as empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TableView);
        // getDimension returns pixels, so each default is converted from dp with dip2px first.
        progressHeight = array.getDimension(R.styleable.TableView_tab_progressHeight, dip2px(35));
        // The percents are read as integers, so layouts can only give whole numbers, while
        // setCurrentPercent and setTotalPercent accept fractions.
        currentPercent = array.getInteger(R.styleable.TableView_tab_currentPercent, 0);
        totalPercent = array.getInteger(R.styleable.TableView_tab_totalPercent, 0);
        maxPercent = array.getInteger(R.styleable.TableView_tab_maxPercent, 100);
        enableAnim = array.getBoolean(R.styleable.TableView_tab_enableAnim, true);
        animTime = array.getInteger(R.styleable.TableView_tab_animTime, 3000);
        progressTextSize = array.getDimension(R.styleable.TableView_tab_progressTextSize, dip2px(15));
        progressTextColor = array.getColor(R.styleable.TableView_tab_progressTextColor, Color.BLACK);
        currentProgressText = array.getString(R.styleable.TableView_tab_currentProgressText);
        totalProgressText = array.getString(R.styleable.TableView_tab_totalProgressText);
        bottomLeftText = array.getString(R.styleable.TableView_tab_bottomLeftText);
        bottomRightText = array.getString(R.styleable.TableView_tab_bottomRightText);
        progressSpacer = array.getDimension(R.styleable.TableView_tab_progressSpacer, dip2px(8));
        bottomTextSize = array.getDimension(R.styleable.TableView_tab_bottomTextSize, dip2px(15));
        // This must run after the attributes are read, because initPaint copies progressHeight,
        // progressTextSize and progressTextColor into the paints.
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCurrentProgress(canvas);
        drawTotalProgress(canvas);
        drawBottompText(canvas);
    }

    /**
     * 初始化画笔
     */
    public void initPaint() {
        //初始化边框画笔
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.RED);
        borderPaint.setStrokeWidth(borderLineWidth);
        //初始化当前进度画笔
        currentProgressPaint = new Paint();
        // The stroke width equals progressHeight, so a line drawn at startY fills startY ±
        // progressHeight/2. The ROUND cap adds progressHeight/2 beyond each endpoint, which is why
        // later width sums include that half-height.
        currentProgressPaint.setStrokeWidth(progressHeight);
        currentProgressPaint.setAntiAlias(true);
        currentProgressPaint.setStrokeCap(Paint.Cap.ROUND);     //圆角
        currentProgressPaint.setColor(Color.YELLOW);
        //初始化总进度画笔
        totalProgressPaint = new Paint();
        totalProgressPaint.setStrokeWidth(progressHeight);
        totalProgressPaint.setAntiAlias(true);
        totalProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        totalProgressPaint.setColor(Color.CYAN);
        //初始化进度文字画笔
        progressTextPaint = new Paint();
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setColor(progressTextColor);
        progressTextPaint.setTextSize(progressTextSize);
        progressTextPaint.setTextAlign(Paint.Align.CENTER);
        //初始化底部文字画笔
        bottomTextPaint = new Paint();
        bottomTextPaint.setAntiAlias(true);
        bottomTextPaint.setStyle(Paint.Style.FILL);
        bottomTextPaint.setTextSize(bottomTextSize);
    }

    /**
     * 绘制边框
     *
     * @param canvas
     */
    public void drawBorder(Canvas canvas) {
        // 边框的大小
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 四条边的边距
        int centerWidth = borderLineWidth / 2;
        // 左
        canvas.drawLine(centerWidth, 0, centerWidth, height, borderPaint);
        // 上
        canvas.drawLine(0, centerWidth, width, centerWidth, borderPaint);
        // 右
        canvas.drawLine(width - centerWidth, 0, width - centerWidth, height, borderPaint);
        // 下
        canvas.drawLine(0, height - centerWidth, width, height - centerWidth, borderPaint);
    }

    /**
     * 绘制当前进度
     *
     * @param canvas
     */
    public void drawCurrentProgress(Canvas canvas) {
        int height = getMeasuredHeight();
        // 进度
        // 判断是否开启动画,如果没有效果直接显示最终值
        if (!enableAnim) {
            // Because this overwrites the field on every draw, setCurrentAnimProgress only has a
            // visible effect while enableAnim is true.
            currentAnimProgress = getCurrentAnimProgress();
        }
        // 进度条的高度+两条进度条之间的距离
        float pHeight = progressHeight * 2 + progressSpacer;
        // 当前进度线所在的Y坐标
        float startY = height / 2 - pHeight / 2 + progressHeight / 2;
        int startColor = ContextCompat.getColor(mContext, R.color.color_97B0EA);
        int endColor = ContextCompat.getColor(mContext, R.color.color_3ABE6B);
        // 处理当前进度的渐变效果
        LinearGradient lg = new LinearGradient(0, startY, currentAnimProgress, startY,
                startColor, endColor, Shader.TileMode.MIRROR);
        currentProgressPaint.setShader(lg);

        canvas.drawLine(0, startY, currentAnimProgress, startY, currentProgressPaint);

        // 进度文字说明
        drawCurrentProgressText(canvas, currentAnimProgress, startY);
    }

    /**
     * 绘制总进度
     *
     * @param canvas
     */
    public void drawTotalProgress(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (!enableAnim) {
            totalAnimProgress = getTotalAnimProgress();
        }
        //总进度y坐标
        float pHeight = progressHeight * 2 + progressSpacer;
        // 需要当前进度线所在的Y坐标
        float cStartY = height / 2 - pHeight / 2 + progressHeight / 2;
        // Continuing the example, startY = 178.5 + 35 + 8 = 221.5, so this bar spans 204 to 239.
        // The pair then sits evenly around y 200.
        float startY = cStartY + progressHeight + progressSpacer;
        int startColor = ContextCompat.getColor(mContext, R.color.color_A4B9EE);
        int endColor = ContextCompat.getColor(mContext, R.color.color_BD4A3B);
        LinearGradient lg = new LinearGradient(0, startY, totalAnimProgress, startY,
                startColor, endColor, Shader.TileMode.MIRROR);
        totalProgressPaint.setShader(lg);

        canvas.drawLine(0, startY, totalAnimProgress, startY, totalProgressPaint);
        // 进度文字说明
        drawTotalProgressText(canvas, totalAnimProgress, startY);
    }

    /**
     * 绘制底部文字
     *
     * @param canvas
     */
    public void drawBottompText(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 文字的大小
        Paint.FontMetricsInt fontMetrics = bottomTextPaint.getFontMetricsInt();
        // 画左边小矩形
        bottomTextPaint.setColor(getColor(R.color.color_3ABE6B));
        int viewSize = 50;
        // These offsets are raw pixels and are not scaled by density. With height 400 and
        // borderLineWidth 10, squares span y 310 to 360.
        int bottom = height - viewSize - borderLineWidth - 30;
        // The left square starts at a quarter of the width minus 100, and the right one at half
        // the width plus 100. With width 1000 that gives squares at x 150–200 and 600–650, with
        // labels starting 20px after each square, at 220 and 670.
        int fLeft_4 = width / 2 / 2 - 100;
        int fTop_4 = bottom;
        int fRight_4 = fLeft_4 + viewSize;
        int fBottom_4 = fTop_4 + viewSize;
        RectF leftF = new RectF(fLeft_4, fTop_4, fRight_4, fBottom_4);
        // 文字的baseLine
        int baseLine = (fTop_4 + fBottom_4 - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawRoundRect(leftF, 10, 10, bottomTextPaint);
        if (!TextUtils.isEmpty(bottomLeftText)) {
            canvas.drawText(bottomLeftText, fRight_4 + 20, baseLine, bottomTextPaint);
        }
        // 画右边小矩形
        int rFleft = width / 2 + 100;
        int rFtop = bottom;
        int rFright = rFleft + viewSize;
        int rFbottom = rFtop + viewSize;
        bottomTextPaint.setColor(getColor(R.color.color_BD4A3B));
        RectF rightF = new RectF(rFleft, rFtop, rFright, rFbottom);
        canvas.drawRoundRect(rightF, 10, 10, bottomTextPaint);
        if (!TextUtils.isEmpty(bottomRightText)) {
            canvas.drawText(bottomRightText, rFright + 20, baseLine, bottomTextPaint);
        }

    }

    /**
     * 绘制当前进度文字
     *
     * @param canvas
     */
    public void drawCurrentProgressText(Canvas canvas, float progress, float startY) {
        // The x position comes from the field rather than from the progress argument. The caller
        // passes the same value.
        float currentProgressTextW = currentAnimProgress;
        // 文字的大小
        Paint.FontMetricsInt fontMetrics = progressTextPaint.getFontMetricsInt();
        // 进度条所在区域上下两边的坐标
        float top = startY - progressHeight / 2;
        float bottom = startY + progressHeight / 2;
        // 文字的baseLine 居中
        int currentBaseLine = (int) ((bottom + top - fontMetrics.bottom - fontMetrics.top) / 2);
        int textWidth = (int) (getTextWidth(progressTextPaint, currentProgressText) + dip2px(3) * 2 + progressHeight / 2 * 2);
        // progressTextPaint is centre-aligned, so adding half of textWidth places the glyphs' left
        // edge at end + 3dp + progressHeight/2, just clear of the round cap. Example: glyphs 60,
        // density 2 and height 35 give textWidth = 60 + 12 + 35 = 107, so the centre is at end +
        // 53.
        float textPosition = currentProgressTextW + textWidth / 2;
        // 有文字的时候才画
        if (!TextUtils.isEmpty(currentProgressText)) {
            canvas.drawText(currentProgressText, textPosition, currentBaseLine, progressTextPaint);
        }
    }

    /**
     * 绘制总进度文字
     *
     * @param canvas
     */
    public void drawTotalProgressText(Canvas canvas, float progress, float startY) {
        float totalProgressTextW = totalAnimProgress;
        // 文字的大小
        Paint.FontMetricsInt fontMetrics = progressTextPaint.getFontMetricsInt();
        // 进度条所在区域上下两边的坐标
        float top = startY - progressHeight / 2;
        float bottom = startY + progressHeight / 2;
        // 文字的baseLine 居中
        int totalBaseLine = (int) ((bottom + top - fontMetrics.bottom - fontMetrics.top) / 2);
        int textWidth = (int) (getTextWidth(progressTextPaint, totalProgressText) + dip2px(3) * 2 + progressHeight / 2 * 2);
        float textPosition = totalProgressTextW + textWidth / 2;

        // 有文字的时候才画
        if (!TextUtils.isEmpty(totalProgressText)) {
            canvas.drawText(totalProgressText, textPosition, totalBaseLine, progressTextPaint);
        }
    }

    /**
     * 开启当前进度动画
     */
    public void startCurrentAnimProgress() {
        // The target is computed once, when the animator is created, and is based on the measured
        // width at that moment. Later percent changes do not move the bar while animation is on
        // until this method runs again.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, getCurrentAnimProgress());
        valueAnimator.setDuration(animTime);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAnimProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * 开启总进度动画
     */
    public void startTotalAnimProgress() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, getTotalAnimProgress());
        valueAnimator.setDuration(animTime);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalAnimProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * 开启动画
     */
    public void startAnim() {
        // Posting delays both target computations until the queued runnable runs, rather than
        // computing them inside the caller, when the view may not have been measured yet and its
        // width would read 0.
        post(new Runnable() {
            @Override
            public void run() {
                startCurrentAnimProgress();
                startTotalAnimProgress();
            }
        });
    }

    /**
     * Returns the summed character widths, each rounded up. Null or empty gives 0.
     */
    public int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * 获取颜色
     *
     * @return
     */
    public int getColor(int color) {
        return ContextCompat.getColor(mContext, color);
    }

    /**
     * 获取当前动画进度
     *
     * @return
     */
    public float getCurrentAnimProgress() {
        int width = getMeasuredWidth();
        //进度文字(currentProgressText)的宽度,空了一点。
        int textWidth = getTextWidth(progressTextPaint, currentProgressText) + dip2px(3) * 2;
        // temp is the x at which the bar's rounded cap ends. If the space left to the right is
        // larger than the label width (glyphs plus 6dp), the bar ends at width/maxPercent*percent.
        // Otherwise it is pulled back by the label width and the half-height.
        float temp = BigDecimal.valueOf(width).divide(new BigDecimal(maxPercent), MathContext.DECIMAL64).multiply(new BigDecimal(currentPercent)).add(new BigDecimal(progressHeight / 2)).floatValue();

        float progress;
        // Example: width 1000, maxPercent 100, textWidth 72, height 35. At 50%, temp is 517.5 and
        // 482.5 > 72, so the end is 500. At 95%, temp is 967.5 and 32.5 is not > 72, so the end is
        // 950 - 72 - 17.5 = 860.5. A maxPercent of 0 makes the BigDecimal divide throw
        // ArithmeticException.
        if (width - temp > textWidth) {
            //如果还没有到达文字的宽度，就让文字左端对齐进度端
            //进度 = 控件宽度/最大进度百分比*当前进度百分比
            progress = BigDecimal.valueOf(width).divide(new BigDecimal(maxPercent), MathContext.DECIMAL64).multiply(new BigDecimal(currentPercent)).floatValue();
        } else {
            //否则让进度文字的右端跟进度条右端对齐
            //进度 = 控件宽度/最大进度百分比*当前进度百分比-文字控件
            progress = BigDecimal.valueOf(width).divide(new BigDecimal(maxPercent), MathContext.DECIMAL64).multiply(new BigDecimal(currentPercent))
                    .subtract(new BigDecimal(textWidth)).subtract(new BigDecimal(progressHeight / 2)).floatValue();
        }
        return progress;
    }

    /**
     * 获取总进度动画
     *
     * @return
     */
    public float getTotalAnimProgress() {
        int width = getMeasuredWidth();
        // This applies the same fit-or-pull-back rule as getCurrentAnimProgress, using
        // totalPercent and totalProgressText.
        float temp = BigDecimal.valueOf(width).divide(new BigDecimal(maxPercent), MathContext.DECIMAL64).multiply(new BigDecimal(totalPercent)).add(new BigDecimal(progressHeight / 2)).floatValue();
        int textWidth = getTextWidth(progressTextPaint, totalProgressText) + dip2px(3) * 2;
        float progress;
        if (width - temp > textWidth) {
            //如果还没有到达文字的宽度，就让文字左端对齐进度端
            progress = BigDecimal.valueOf(width).divide(new BigDecimal(maxPercent), MathContext.DECIMAL64).multiply(new BigDecimal(totalPercent)).floatValue();
        } else {
            //否则让进度文字的右端跟进度条右端对齐
            progress = BigDecimal.valueOf(width).divide(new BigDecimal(maxPercent), MathContext.DECIMAL64).multiply(new BigDecimal(totalPercent))
                    .subtract(new BigDecimal(textWidth)).subtract(new BigDecimal(progressHeight / 2)).floatValue();
        }
        return progress;
    }

    /**
     * 这个方法可以直接以dp的单位来设置像素大小
     *
     * @param dipValue
     * @return
     */
    public int dip2px(float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 35dp at density
        // 2.75 is 96.25, which becomes 96.
        return (int) (dipValue * scale + 0.5f);
    }

    public void setProgressHeight(float progressHeight) {
        // The argument is in dp and is stored as pixels. initPaint is required because the bar
        // stroke widths are copied from progressHeight.
        this.progressHeight = dip2px(progressHeight);
        initPaint();
        invalidate();
    }

    public void setCurrentPercent(double currentPercent) {
        // With animation on, this only changes what the next startAnim animates to, and the drawn
        // bar keeps its current end.
        this.currentPercent = currentPercent;
        invalidate();
    }

    public void setTotalPercent(double totalPercent) {
        this.totalPercent = totalPercent;
        invalidate();
    }

    public void setMaxPercent(int maxPercent) {
        // This value is used as a divisor in every end-position computation, so 0 makes drawing
        // throw once animation is off or startAnim runs.
        this.maxPercent = maxPercent;
        invalidate();
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
        invalidate();
    }

    public void setAnimTime(int animTime) {
        // This is only read when startAnim creates the animators, so running animations keep their
        // old duration.
        this.animTime = animTime;
        invalidate();
    }

    /**
     * 设置进度文字的大小
     *
     * @param progressTextSize
     */
    public void setProgressTextSize(float progressTextSize) {
        // Stored in pixels and applied by rebuilding the paints. Bar label widths and end
        // positions change with it on the next computation.
        this.progressTextSize = dip2px(progressTextSize);
        initPaint();
        invalidate();
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        // The colour only reaches the text through a fresh progressTextPaint created by initPaint.
        initPaint();
        invalidate();
    }

    public void setCurrentAnimProgress(float currentAnimProgress) {
        this.currentAnimProgress = currentAnimProgress;
        invalidate();
    }

    public void setTotalAnimProgress(float totalAnimProgress) {
        this.totalAnimProgress = totalAnimProgress;
        invalidate();
    }

    public void setCurrentProgressText(String currentProgressText) {
        // Changing the label text changes the width test in getCurrentAnimProgress, so the bar end
        // may move as well.
        this.currentProgressText = currentProgressText;
        invalidate();
    }

    public void setTotalProgressText(String totalProgressText) {
        this.totalProgressText = totalProgressText;
        invalidate();
    }

    public void setBottomLeftText(String bottomLeftText) {
        this.bottomLeftText = bottomLeftText;
        invalidate();
    }

    public void setBottomRightText(String bottomRightText) {
        this.bottomRightText = bottomRightText;
        invalidate();
    }

    public void setProgressSpacer(float progressSpacer) {
        // No paint rebuild is needed, because the spacer is only read while computing y positions
        // during drawing.
        this.progressSpacer = dip2px(progressSpacer);
        invalidate();
    }

    public void setBottomTextSize(float bottomTextSize) {
        this.bottomTextSize = dip2px(bottomTextSize);
        // bottomTextSize is copied into bottomTextPaint, so initPaint must run before the legend
        // text picks up the new size.
        initPaint();
        invalidate();
    }
}
