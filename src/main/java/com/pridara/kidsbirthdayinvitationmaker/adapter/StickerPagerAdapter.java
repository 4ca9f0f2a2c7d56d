/*
 * Builds each ViewPager page on demand as a four-column GridLayout of 72dp ImageViews, one for
 * each drawable in that page's category, and removes it again when the pager destroys it. The
 * page's STICKERS row supplies the drawables, except on the fifth page, which reads
 * FontHelper.stickerIds instead. The grid view itself serves as the page key, and isViewFromObject
 * compares it by identity.
 */
package com.pridara.kidsbirthdayinvitationmaker.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.pridara.kidsbirthdayinvitationmaker.R;
import com.pridara.kidsbirthdayinvitationmaker.listener.StickerSelectListener;
import com.pridara.kidsbirthdayinvitationmaker.main.FontHelper;
import com.pridara.kidsbirthdayinvitationmaker.utility.DisplayUtils;

/**
 * The sticker tabs: page i shows the stickers of category filter i + 1 in a grid; a tap tells the
 * activity, a StickerSelectListener, the sticker's index and category. The pages are plain views,
 * so the fragment manager is not needed.
 */
public class StickerPagerAdapter extends PagerAdapter
{
    /**
     * One row per page, in page order. Row 4 is null because page 4 has filter 5, and
     * instantiateItem takes that page's drawables from FontHelper.stickerIds, so this null row is
     * never read.
     */
    private static final int[][] STICKERS = {
            {R.drawable.bk1, R.drawable.bk2, R.drawable.bk3, R.drawable.bk4},
            {R.drawable.w1, R.drawable.w2, R.drawable.w3, R.drawable.w4},
            {R.drawable.e1, R.drawable.e2, R.drawable.e3, R.drawable.e4},
            {R.drawable.h1, R.drawable.h2, R.drawable.h3, R.drawable.h4},
            null,
            {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4},
            {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4},
            {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4}};
    private final Context context;

    public StickerPagerAdapter(Context context, FragmentManager fragmentManager)
    {
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // The null row still counts, so there are eight pages.
        return STICKERS.length;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Titles are numbered from 1, so position 0 is formatted with 1.
        return context.getString(R.string.sticker_tab, position + 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The category reported to the listener is 1-based. For example, position 2 gives filter
        // 3, which is the e-row.
        final int filter = position + 1;
        int[] ids = filter == 5 ? FontHelper.stickerIds : STICKERS[position];
        // Each cell is a 72dp square converted to pixels for this screen's density.
        int size = DisplayUtils.dpToPx(context, 72);
        GridLayout grid = new GridLayout(context);
        // Four columns with four drawables per row means each page fills one grid row.
        grid.setColumnCount(4);

        for (int i = 0; i < ids.length; i++)
        {
            // The sticker's index within its category is captured here so each click listener
            // reports its own cell.
            final int flag = i;
            ImageView image = new ImageView(context);
            image.setImageResource(ids[i]);
            // The cast means the Context passed to the constructor must implement
            // StickerSelectListener, or a tap throws ClassCastException.
            image.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                { ((StickerSelectListener)context).onStickerSelected(flag, filter); }
            });
            grid.addView(image, size, size);
        }

        // The grid has to be added to the container before it is returned, since the pager expects
        // instantiateItem to have attached the page.
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The object is the grid returned by instantiateItem, so removing it detaches the whole
        // page.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity is enough because instantiateItem returns the very view it adds.
        return view == object;
    }
}
