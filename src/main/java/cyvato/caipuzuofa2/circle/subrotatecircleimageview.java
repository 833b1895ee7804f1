/*
 * Draws a bitmap cropped to a circle and centred in the view, spinning it a fixed angle per frame
 * when rotating is on, the same way as rotatecircleimageview but with cell_1 as the default image.
 * Attributes read in the constructor set colour, source, border, angle, direction and the rotating
 * flag. onMeasure must run before onDraw, because it builds scaledBitmap from the source and the
 * chosen diameter. Each draw adds rotateAngle to a persistent mask canvas and paints scaledBitmap
 * into it with SRC_IN; while rotating, onDraw books the next invalidate through the handler.
 */
package cyvato.caipuzuofa2.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;

import common.core.util.DensityUtil;

import cyvato.caipuzuofa2.R;

@SuppressLint("HandlerLeak")
public class subrotatecircleimageview extends View implements  View.OnClickListener {



    public int rotateDirection = 0;// 旋转方向 0 表示顺时针 1 表示逆时针 默认选择顺时针
    public float rotateAngle = 0.8f;// 每次旋转角度
    public boolean rotating = false;// 是否开始旋转
    /**
     * 源图片
     */
    public Bitmap sourceBitmap = null;
    /**
     * 边框的宽度
     */
    public int borderSize;

    public Paint bitmapPaint;
    /**
     * These persist between draws, and the canvas carries the rotation it has built up.
     */
    public Bitmap circleBitmap;
    public Canvas circleCanvas;
    public Paint maskPaint;
    public PorterDuffXfermode srcInMode;
    /**
     * Stays false until the first rotateCircleBitmap call, and keeps the width check from touching
     * a null circleBitmap.
     */
    public boolean circleInitialized = false;
    /**
     * 智能缩放的 bitmap 后面的所有操作都是在这个bitmap操作的
     */
    public Bitmap scaledBitmap;
    /**
     * Bound to the creating thread's looper, which is where postMarkTask runs.
     */
    public Handler handler = new Handler();//刷新圆图片



    /**
     * onDraw posts this to ask for the next frame of the spin.
     */
    public Runnable postMarkTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    public subrotatecircleimageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public subrotatecircleimageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        setOnClickListener(this);


    }

    /**
     * 根据 bitmap 生成一个圆形的Bitmap
     *
     * @param bitmap    源bitmap
     * @param width     源bitmap的宽
     * @param rotation  旋转角度
     * @return 旋转后的圆形Bitmap
     */
    public final Bitmap rotateCircleBitmap(Bitmap bitmap, int width, float rotation) {
        // The mask bitmap and canvas are made with the first width and again whenever the width
        // changes; otherwise later calls reuse them.
        if (!circleInitialized || circleBitmap.getWidth() != width) {

            maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setDither(true);
            circleBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            circleInitialized = true;
            circleCanvas = new Canvas(circleBitmap);
            // 以源图片宽为直径画一个圆形
            circleCanvas.drawCircle(width / 2, width / 2, width / 2, maskPaint);
            // 相交取源图
            srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
        // With SRC_IN, the image shows only where the circle already has alpha, which gives the
        // round crop.
        maskPaint.setXfermode(srcInMode);

        // No save or restore is used, so the rotations add up: at 0.8 degrees, 50 frames give 40
        // degrees.
        if (rotateDirection == 0) {
            // 顺时针旋转rotation度
            circleCanvas.rotate(rotation, width / 2, width / 2);
        } else {
            // 逆时针旋转rotation度
            circleCanvas.rotate(-rotation, width / 2, width / 2);
        }
        circleCanvas.drawBitmap(bitmap, 0, 0, maskPaint);
        // Clears the mode until the next call sets it again.
        maskPaint.setXfermode(null);
        // Every call returns the same bitmap, redrawn in place.
        return circleBitmap;
    }



    @Override
    public void onClick(View view) {

    }
    /**
     * Called from the constructor, so sourceBitmap exists before the first measure.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        //get the attributes specified in attrs.xml using the name we included
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.rotatecircleimageview, defStyle, 0);

        bitmapPaint.setColor(a.getColor(R.styleable.rotatecircleimageview_color, Color.BLACK));
        // Uses the cell_1 drawable when elementone is not set.
        sourceBitmap = BitmapFactory.decodeResource(getResources(), a.getResourceId(R.styleable.rotatecircleimageview_elementone, R.drawable.cell_1));

        // A border of 0 px is the default, and the border shrinks the scaled image.
        borderSize = a.getDimensionPixelSize(R.styleable.rotatecircleimageview_border_width, DensityUtil.dp2px(context, 0));

        rotateAngle=a.getFloat(R.styleable.rotatecircleimageview_rotateangle,0.8f);
        rotateDirection=a.getInt(R.styleable.rotatecircleimageview_rotatedirection,0);
        rotating=a.getBoolean(R.styleable.rotatecircleimageview_rotating,false);
        // The attribute array is recycled once its values are read.
        a.recycle();

    }


    public void startRotation() {
        // A repeated start does nothing; otherwise this invalidate sets off the frame loop from
        // onDraw.
        if (!rotating) {
            rotating = true;
            invalidate();
        }
    }
    public void stopRotation() {
        // The spin halts at its current angle, which the mask canvas keeps.
        rotating = false;
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean isLayoutDirectionResolved() {
        return super.isLayoutDirectionResolved();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width alone sizes both the mask and the centring, as if the bitmap were square.
        int bitmapWidth = scaledBitmap.getWidth();// 缩放后图片宽度
        Bitmap circleBitmap = rotateCircleBitmap(scaledBitmap, bitmapWidth, rotateAngle);
        // In a 240 px view with a 150 px bitmap, left = 120 - 75 = 45.
        int left = getWidth() / 2 - scaledBitmap.getWidth() / 2;
        int top = getHeight() / 2 - scaledBitmap.getWidth() / 2;
        canvas.drawBitmap(circleBitmap, left, top, bitmapPaint);

        if (rotating) {
            // The next redraw is booked 16 ms later while rotating is true, in place of any booked
            // before; stopRotation ends the loop after the current frame.
            handler.removeCallbacks(postMarkTask);
            handler.postDelayed(postMarkTask, 16);
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        int diameter;

        // An exact width of 240 px gives a 160 px diameter, and the view keeps the full 240 px.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            // 控件是精确的宽高
            diameter = widthSpecSize *2/3;
            width = widthSpecSize;
        } else {
            // 模式宽高
            diameter = sourceBitmap.getWidth();
            width = diameter + getPaddingLeft() + getPaddingRight();
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            // A non-exact height becomes the diameter plus the top and bottom padding.
            height = diameter + getPaddingTop() + getPaddingBottom();
        }
        //对图片的大小进行处理
        if (sourceBitmap.getHeight() < sourceBitmap.getWidth()) {
            // A landscape source is squashed into a square of diameter minus border, for example
            // 160 - 0 = 160 px.
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, diameter - borderSize, diameter - borderSize, false);
        } else {
            Log.e("devlog","1003");
            // A portrait or square source keeps its aspect ratio: a 200x400 source with diameter
            // 160 and border 0 gives scale 1.25, so it becomes 160 x 320.
            float scale = (float) sourceBitmap.getWidth() / (float) diameter;//竖向图片宽度会缩小到diameter，计算出缩放比例
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, diameter- borderSize, (int) (sourceBitmap.getHeight() / scale-borderSize), false);
        }
        // These computed values replace the size set by super.onMeasure.
        setMeasuredDimension(width, height);
    }
    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }

    public void setroteiamge(String s){

    }
    public void setrotebitmap(Bitmap bitmap){
        // Only the source changes here; the relayout requested below rebuilds scaledBitmap at the
        // next measure.
        sourceBitmap=bitmap;
        requestLayout();
        invalidate();
    }


    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(callback);
    }








}
