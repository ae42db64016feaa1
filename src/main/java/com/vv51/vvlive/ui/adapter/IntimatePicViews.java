/*
 * Lays extra pictures over a RelativeLayout and later takes them off again. Every picture that
 * addIntimatePic adds carries a true tag under tag_first, and removeTaggedViews removes only
 * children with that tag. This lets one container be cleared and refilled each time it is bound to
 * other data, while its own children stay.
 */
package com.vv51.vvlive.ui.adapter;

import android.net.Uri;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.IntImatepic;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class IntimatePicViews {

    public static void removeTaggedViews(RelativeLayout parent) {
        // Walks from the last child down because removing a child shifts the indices of the ones
        // after it; a forward loop would skip the child that moves into the freed slot.
        for (int i = parent.getChildCount() - 1; i >= 0; --i) {
            // Only SimpleDraweeView children whose tag_first tag is true are removed; other
            // children and untagged drawee views stay in place.
            if (parent.getChildAt(i) instanceof SimpleDraweeView
                    && parent.getChildAt(i).getTag(R.id.tag_first) != null
                    && (Boolean) parent.getChildAt(i).getTag(R.id.tag_first)) {
                parent.removeView(parent.getChildAt(i));
            }
        }
    }

    public static void addIntimatePic(RelativeLayout parent, IntImatepic imatepic) {
        // An empty picture URL adds nothing to the container.
        if (!TextFormat.isEmpty(imatepic.picURL)) {
            SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
            // The given sizes are divided by three with integer division and used as dp, so a 300
            // by 150 picture becomes 100 by 50 dp before conversion to pixels.
            int picWidth = imatepic.picWidth / 3;
            int picHeight = imatepic.picHeight / 3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(parent.getContext(), picWidth),
                    DisplayUtil.dpToPx(parent.getContext(), picHeight));

            // A horizontal value of left or right pins the picture to that parent edge, and a
            // vertical value of center then centres it vertically; a horizontal value other than
            // these three adds no horizontal rule.
            if (!TextFormat.isEmpty(imatepic.picAlignmentX) && !imatepic.picAlignmentX.equals("center")) {
                if (imatepic.picAlignmentX.equals("left")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (imatepic.picAlignmentX.equals("right")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }

                if (!TextFormat.isEmpty(imatepic.picAlignmentY) && imatepic.picAlignmentY.equals("center")) {
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                }
            }

            // Mirrors the horizontal block: top or bottom pins the picture to that edge, and a
            // horizontal center then centres it across, so center with top gives CENTER_HORIZONTAL
            // plus ALIGN_PARENT_TOP.
            if (!TextFormat.isEmpty(imatepic.picAlignmentY) && !imatepic.picAlignmentY.equals("center")) {
                if (imatepic.picAlignmentY.equals("top")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (imatepic.picAlignmentY.equals("bottom")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }

                if (!TextFormat.isEmpty(imatepic.picAlignmentX) && imatepic.picAlignmentX.equals("center")) {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
            }

            // Only when both axes say center is the picture centred on both; with no alignment
            // values no rule is added and the view sits at the container's top left corner.
            if (!TextFormat.isEmpty(imatepic.picAlignmentX) && imatepic.picAlignmentX.equals("center")
                    && !TextFormat.isEmpty(imatepic.picAlignmentY) && imatepic.picAlignmentY.equals("center")) {

                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            imageView.setLayoutParams(params);
            // removeTaggedViews looks for this tag when the container is cleared.
            imageView.setTag(R.id.tag_first, true);
            parent.addView(imageView);
            // The image URI is set after the view joins the container, with the size already fixed
            // by the layout params.
            imageView.setImageURI(Uri.parse(imatepic.picURL));
        }
    }
}
