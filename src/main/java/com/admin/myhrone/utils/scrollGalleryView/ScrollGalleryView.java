/*
 * Stacks a ViewPager above a horizontally scrolling row of thumbnails, and keeps the gallery items
 * in one list that both of them index. addMedia appends items, gives each one a thumbnail whose
 * click moves the pager to that item's position, and fills the thumbnail through the item's
 * loader. The pager's adapter creates an ImageFragment for each position, and the fragment reads
 * its item and the zoom flag back from this view through getMedia and isZoom. The adapter is
 * created on the first addMedia, using the FragmentManager set at that point; later calls only
 * notify it.
 */
package com.admin.myhrone.utils.scrollGalleryView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.admin.myhrone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable pager of images, one ImageFragment each, above a strip of thumbnails that jump to
 * their page. Set the size, zoom, thumbnail visibility and FragmentManager before addMedia.
 */
public class ScrollGalleryView extends LinearLayout {
    private final ViewPager pager;
    private final HorizontalScrollView thumbnailScroll;
    private final LinearLayout thumbnails;
    /**
     * A position in this list is both the page index and the thumbnail index; items are only ever
     * appended, so positions already captured by click listeners stay valid.
     */
    private final List<MediaInfo> media = new ArrayList<>();
    /**
     * Stays 0 until setThumbnailSize is called, and 0 lays thumbnails out with no width or height.
     */
    private int thumbnailSize;
    private boolean zoom;
    private FragmentManager fragmentManager;

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        // A fixed id, so the FragmentManager finds the pager again when it restores the pages.
        pager.setId(R.id.scroll_gallery_pager);
        // A height of 0 with weight 1 gives the pager all the height the thumbnail strip leaves
        // free.
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        thumbnailScroll = new HorizontalScrollView(context);
        thumbnails = new LinearLayout(context);
        thumbnailScroll.addView(thumbnails);
        addView(thumbnailScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Side of a thumbnail, in pixels.
     */
    public ScrollGalleryView setThumbnailSize(int size) {
        thumbnailSize = size;
        return this;
    }

    /**
     * With zoom on, pages pinch-zoom.
     */
    public ScrollGalleryView setZoom(boolean zoom) {
        this.zoom = zoom;
        return this;
    }

    public ScrollGalleryView withHiddenThumbnails(boolean hidden) {
        thumbnailScroll.setVisibility(hidden ? GONE : VISIBLE);
        return this;
    }

    /**
     * The manager the page fragments are added to.
     */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public void addMedia(List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            // Read before the add, so the first item gets 0 and the next gets 1; the click
            // listener captures this copy rather than reading media.size() later.
            final int position = media.size();
            media.add(info);
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setOnClickListener(v -> pager.setCurrentItem(position));
            // The size is read here, so a size set after addMedia only affects thumbnails added
            // afterwards.
            thumbnails.addView(thumbnail, new LayoutParams(thumbnailSize, thumbnailSize));
            info.getLoader().loadMedia(getContext(), thumbnail);
        }
        if (pager.getAdapter() == null) {
            // Only the page on screen is resumed, and its neighbours stay started; getCount reads
            // the live list, so the pager sees items added later once it is notified.
            pager.setAdapter(new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return ImageFragment.newInstance(position);
                }

                @Override
                public int getCount() {
                    return media.size();
                }
            });
        } else {
            // Later batches reuse the existing adapter; this notification makes the pager read the
            // larger getCount.
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setCurrentItem(int position) {
        // Jumps without animation, whereas a thumbnail click uses the pager's default scrolling.
        pager.setCurrentItem(position, false);
    }

    boolean isZoom() {
        return zoom;
    }

    MediaInfo getMedia(int position) {
        // A position that has not been added yet throws IndexOutOfBoundsException.
        return media.get(position);
    }
}
