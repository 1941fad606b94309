package com.admin.myhrone.utils.scrollGalleryView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.admin.myhrone.utils.TouchImageView;

/**
 * One page of a ScrollGalleryView. It keeps only its position; the item and the zoom setting come
 * from the gallery that holds the pager, so a page the FragmentManager restores shows the same item.
 */
public class ImageFragment extends Fragment {
    private static final String ARG_POSITION = "position";

    static ImageFragment newInstance(int position) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollGalleryView gallery = (ScrollGalleryView) container.getParent();
        ImageView imageView = gallery.isZoom() ? new TouchImageView(requireContext()) : new ImageView(requireContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        gallery.getMedia(requireArguments().getInt(ARG_POSITION)).getLoader().loadMedia(requireContext(), imageView);
        return imageView;
    }
}
