/*
 * Shows a looping carousel of images loaded from URLs in a ViewPager, with one dot per image in a
 * row, and advances it on a timer. setImageUrls builds the dots and an adapter whose page list,
 * when there is more than one image, wraps the real images with a copy of the last image in front
 * and a copy of the first at the end, so real image i sits at page i+1. The Handler runnable, the
 * touch listener and the page-change listener share currentPosition and arm or cancel the same
 * pending advance. When a wrap page is selected, the pager jumps without animation to its real
 * twin 300 ms later. setOnCircleImageListener must be called before setImageUrls, because the
 * adapter takes the listener when it is built and calls it for every page it binds.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageCircleView extends LinearLayout
{
    /**
     * Kept for inflating dots and adapter pages after construction.
     */
    private Context context;

    private ViewPager viewPager;
    private ViewGroup dotContainer;
    /**
     * Holds the dot ImageViews, not the pages; its size is the real image count and drives the
     * wrap arithmetic in the runnable and in onPageSelected.
     */
    private List<ImageView> imageViews;
    /**
     * Private copy refilled on each setImageUrls; the adapter holds this same list object.
     */
    private List<String> imageUrls;

    private OnCircleImageListener listener;
    private int dotWidth;
    private int dotHeight;
    private int dotMargin;
    private int itemWidth;
    private int itemHeight;
    private Drawable selectedDotDrawable;
    private Drawable unselectedDotDrawable;
    /**
     * Seconds between automatic advances; it stays 0 unless the attribute or setCircleSeconds sets
     * it, and 0 posts the advance with no delay.
     */
    private int circleSeconds;
    /**
     * Pager page index of the shown real image, from 1 to the image count, that is real index plus
     * one.
     */
    private int currentPosition;
    private Logger2 logger = Logger2.getLogger(ImageCircleView.class);
    //定时器相关对象
    private Handler handler = new Handler();
    /**
     * Advances one page. With 3 images the position runs 1, 2, 3; at 4 it exceeds the size, so it
     * is reset to 1 and the pager moves to page 4, the copy of the first image, which
     * onPageSelected then swaps for page 1. That branch re-arms itself here; the normal branch is
     * re-armed when scrolling returns to idle.
     */
    private Runnable autoScrollRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (imageViews != null)
            {
                currentPosition++;
                if (currentPosition > imageViews.size())
                {
                    currentPosition = 1;
                    viewPager.setCurrentItem(imageViews.size() + 1);
                    startAutoScroll();
                }
                else
                {
                    viewPager.setCurrentItem(currentPosition);
                }
            }
        }
    };

    public ImageCircleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ImageCircleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ImageCircleView(Context context)
    {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs)
    {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.ad_circle_view, this);

        viewPager = (ViewPager) findViewById(R.id.adv_pager);
        dotContainer = (ViewGroup) findViewById(R.id.ll_dot);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Any event but ACTION_UP (down, move, cancel) cancels the pending advance so it
                // cannot move pages under the finger, and lifting re-arms it. Returning false lets
                // the ViewPager still handle the swipe.
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                        break;
                    default:
                        stopAutoScroll();
                        break;
                }
                return false;
            }
        });
        imageViews = new ArrayList<ImageView>();
        imageUrls = new ArrayList<>();
        // Attributes are read by index in the order of the circleimageview styleable, and only
        // present ones are assigned, so absent ones leave the fields at 0 or null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.circleimageview);
        if (typedArray.hasValue(0))
        {
            dotWidth = typedArray.getDimensionPixelSize(0, 25);
        }
        if (typedArray.hasValue(1))
        {
            dotHeight = typedArray.getDimensionPixelSize(1, 25);
        }
        if (typedArray.hasValue(4))
        {
            dotMargin = typedArray.getDimensionPixelOffset(4, 100);
        }
        if (typedArray.hasValue(2))
        {
            selectedDotDrawable = typedArray.getDrawable(2);
        }
        if (typedArray.hasValue(3))
        {
            unselectedDotDrawable = typedArray.getDrawable(3);
        }
        if (typedArray.hasValue(5))
        {
            circleSeconds = typedArray.getInt(5, 5);
        }
        if (typedArray.hasValue(6))
        {
            itemWidth = typedArray.getDimensionPixelSize(6,0);
        }
        if (typedArray.hasValue(7))
        {
            itemHeight = typedArray.getDimensionPixelSize(7,0);
        }

        typedArray.recycle();
    }

    /**
     * 开始滚动
     */
    private void startAutoScroll()
    {
        // Removing first keeps at most one advance pending, so repeated calls from idle, touch-up
        // and attach don't stack timers.
        stopAutoScroll();
      handler.postDelayed(autoScrollRunnable, circleSeconds*1000);
    }

    /**
     * 停止滚动
     */
    private void stopAutoScroll()
    {
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Re-arms only when images were already set; otherwise setImageUrls starts the timer
        // itself.
        if (!imageViews.isEmpty())
        {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Cancels before detaching so the handler stops moving a view that is off screen.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void setCircleSeconds(int circleSeconds)
    {
        this.circleSeconds = circleSeconds;
    }

    public void setImageUrls(List<String> imageUrls)
    {
        // An empty list is ignored and the current images stay; a null list throws here.
        if(imageUrls.size() == 0)
        {
            return;
        }
        dotContainer.removeAllViews();
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        imageViews.clear();
        // One dot per URL, with the first shown as selected to match page 1.
        for (int i = 0; i < this.imageUrls.size(); i++)
        {
            ImageView dotView = createDotView();
            if (i == 0)
            {
                dotView.setImageDrawable(selectedDotDrawable);
            }
            else
            {
                dotView.setImageDrawable(unselectedDotDrawable);
            }
            imageViews.add(dotView);
            dotContainer.addView(dotView);
        }
        // A new adapter each call, so pages recycled by the old one are dropped.
        viewPager.setAdapter(new ImagePagerAdapter(context, this.imageUrls, listener));
        // Page 1 is the first real image; page 0 is the wrap copy of the last.
        viewPager.setCurrentItem(1, false);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        currentPosition = 1;
        startAutoScroll();
    }

    /**
     * Takes a real index from 0 to size-1 and shifts it by one past the leading wrap page;
     * out-of-range values are ignored, and the move is animated.
     */
    public void setCurrentItem(int position)
    {
        if (viewPager != null && position < imageUrls.size() && position >= 0)
        {
            viewPager.setCurrentItem(position + 1);
        }
    }

    public void setOnCircleImageListener(OnCircleImageListener listener)
    {
        this.listener = listener;
    }

    /**
     * Each dot is sized from the dot attributes, with dotMargin as its left margin only.
     */
    private ImageView createDotView()
    {
        ImageView dotView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(dotWidth, dotHeight);
        layoutParams.setMargins(dotMargin, 0, 0, 0);
        dotView.setLayoutParams(layoutParams);
        dotView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return dotView;
    }

    /**
     * Maps pager positions to URLs and reuses destroyed page views instead of inflating new ones.
     */
    class ImagePagerAdapter extends PagerAdapter
    {
        private Context context;
        private List<String> imageUrls;
        private List<View> recycledViews;
        private OnCircleImageListener listener;

        public ImagePagerAdapter(Context context, List<String> imageUrls, OnCircleImageListener listener)
        {
            this.context = context;
            this.imageUrls = imageUrls;
            this.listener = listener;
            this.recycledViews = new ArrayList<>();
        }

        @Override
        public int getCount()
        {
            // With more than one image, two wrap pages are added: 3 URLs a, b, c give 5 pages c,
            // a, b, c, a. One URL gives a single page and no looping.
            return imageUrls.size() > 1 ? imageUrls.size() + 2 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object item)
        {
            View view = (View) item;
            container.removeView(view);
            // The removed page is kept for the next instantiateItem.
            recycledViews.add(view);
        }

        /**
         * A zero item dimension means match parent, and when both are zero the layout params are
         * left untouched.
         */
        private void adjustImageSize(SimpleDraweeView simpleDraweeView)
        {
            if(simpleDraweeView == null)
            {
                return;
            }

            if(itemHeight == 0 && itemWidth == 0)
            {
                return;
            }

            ViewGroup.LayoutParams currentParams = simpleDraweeView.getLayoutParams();
            currentParams.height = itemHeight==0?ViewGroup.LayoutParams.MATCH_PARENT:itemHeight;
            currentParams.width = itemWidth==0?ViewGroup.LayoutParams.MATCH_PARENT:itemWidth;
            simpleDraweeView.setLayoutParams(currentParams);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View view;
            if (recycledViews.isEmpty())
            {
                view = View.inflate(context, R.layout.item_ad_imageview, null);
                // New pages take the current width and height of the enclosing ImageCircleView,
                // since the adapter has no getWidth of its own.
                view.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), getHeight()));
            }
            else
            {
                view = recycledViews.remove(0);
            }
            String imageUrl;
            int realIndex;
            final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.img_ad);
            adjustImageSize(simpleDraweeView);

            // Page 0 shows the last image, page size+1 the first, and any other page position-1;
            // with 3 URLs page 4 maps to index 0.
            if (position == 0)
            {
                realIndex = imageUrls.size() -1;
                imageUrl = imageUrls.get(realIndex);
            }
            else if (position == imageUrls.size() + 1)
            {
                realIndex = 0;
                imageUrl = imageUrls.get(realIndex);
            }
            else
            {
                realIndex = position - 1;
                imageUrl = imageUrls.get(realIndex);
            }

            // The click reports the real index, so both copies of an image report the same
            // position.
            final int finalRealIndex = realIndex;
            simpleDraweeView.setImageURI(Uri.parse(imageUrl));
            simpleDraweeView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onItemClick(finalRealIndex, v);
                }
            });
            simpleDraweeView.setTag(imageUrl);
            container.addView(view);
            // Called on every bind after the URI is set, letting the listener handle the image
            // view itself.
            listener.onBindImage(imageUrl, simpleDraweeView);
            return view;
        }
    }

    /**
     * Keeps the dots and currentPosition in step with the pager and turns selection of a wrap page
     * into a jump to its twin.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            // Re-arms the timer each time scrolling settles, after both automatic and manual
            // moves.
            if (state == ViewPager.SCROLL_STATE_IDLE)
            {
                ImageCircleView.this.startAutoScroll();
            }
        }

        @Override
        public void onPageSelected(int position)
        {
            // Clears every dot, and one branch below selects the single dot for the new page.
            for (ImageView imageView : imageViews)
            {
                imageView.setImageDrawable(unselectedDotDrawable);
            }
            // Trailing copy of the first image: dot 0 is selected now and the pager jumps to page
            // 1 without animation after 300 ms.
            if (position == imageViews.size() + 1)
            {
                currentPosition = 1;
                imageViews.get(0).setImageDrawable(selectedDotDrawable);
                viewPager.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        viewPager.setCurrentItem(1, false);
                    }
                }, 300);
            }
            else if (position == 0)
            {
                // Leading copy of the last image: the matching real page is page size, reached the
                // same way.
                currentPosition = imageViews.size();
                viewPager.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        viewPager.setCurrentItem(imageViews.size(), false);
                    }
                }, 300);
                imageViews.get(imageViews.size() - 1).setImageDrawable(selectedDotDrawable);
            }
            else
            {
                // A real page selects dot position-1.
                currentPosition = position;
                imageViews.get(position - 1).setImageDrawable(selectedDotDrawable);
            }
        }
    }

    /**
     * onBindImage runs each time a page is bound; onItemClick gets the real image index.
     */
    public interface OnCircleImageListener
    {
        void onBindImage(String imageUrl, ImageView imageView);
        void onItemClick(int position, View view);
    }

}
