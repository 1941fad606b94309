/*
 * Shows a list of asset documents as a swipeable, zoomable gallery with a thumbnail strip, opening
 * at a given index. onCreate reads the position, an is_from_scan flag and a serializable list of
 * AssetsFile from the launching intent. It then wraps each document in a GlideImageLoader inside a
 * MediaInfo. initCode hands that list and the start index to the ScrollGalleryView. Without intent
 * extras the activity closes at once.
 */
package com.admin.myhrone.assets;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.admin.myhrone.R;
import com.admin.myhrone.network.AssetsFile;
import com.admin.myhrone.utils.GlideImageLoader;
import com.admin.myhrone.utils.Tools;
import com.admin.myhrone.utils.scrollGalleryView.MediaInfo;
import com.admin.myhrone.utils.scrollGalleryView.ScrollGalleryView;

import java.util.ArrayList;
import java.util.List;

public class AssetsImagesActivity extends AppCompatActivity {

    public @BindView(R.id.scroll_gallery_view)
    ScrollGalleryView scroll_gallery_view;
    @BindView(R.id.back)
    ImageView back;

    List<AssetsFile> assetsList;

    List<AssetsFile> assetsListDetails;
    List<MediaInfo> mediaInfos = new ArrayList<>();

    int pos = 0;
    boolean is_from_scan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_images);
        ButterKnife.bind(this);

        Tools.setSystemBarColor(this);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));


        Bundle bundle = getIntent().getExtras();
        assetsList= new ArrayList<>();
        assetsListDetails= new ArrayList<>();
        // Both flag values fill mediaInfos the same way and differ only in which list field holds
        // the files; a missing list leaves the gallery empty.
        if(bundle!=null){
            mediaInfos.clear();
            pos = bundle.getInt("position", 0);

            is_from_scan =  bundle.getBoolean("is_from_scan", false);

            if(is_from_scan){
                // The extra must hold a List of AssetsFile; only the List cast is checked here,
                // not the element type.
                assetsListDetails = (List<AssetsFile>) bundle.getSerializable("assets_files");

                if(assetsListDetails!=null){
                    for(int i =0;i<assetsListDetails.size();i++){
                        GlideImageLoader glideImageLoader = new GlideImageLoader(assetsListDetails.get(i).getDocument());
                        mediaInfos.add(MediaInfo.mediaLoader(glideImageLoader));
                    }
                }
            }else{
                assetsList = (List<AssetsFile>) bundle.getSerializable("assets_files");
                if(assetsList!=null){
                    for(int i =0;i<assetsList.size();i++){
                        GlideImageLoader glideImageLoader = new GlideImageLoader(assetsList.get(i).getDocument());
                        mediaInfos.add(MediaInfo.mediaLoader(glideImageLoader));
                    }
                }
            }


            initCode();
        }else{
            finish();
        }
    }

    private void initCode(){




        // Gallery options are set before any media is added, with a thumbnail size of 110, zoom on
        // and thumbnails shown.
        scroll_gallery_view
                .setThumbnailSize(110)
                .setZoom(true)
                .withHiddenThumbnails(false)
                .setFragmentManager(getSupportFragmentManager());


        scroll_gallery_view.addMedia(mediaInfos);
        // setCurrentItem runs after addMedia so the start position refers to loaded items; for
        // example, position 2 with five files opens the third.
        scroll_gallery_view.setCurrentItem(pos);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            scroll_gallery_view.setScrollIndicators(View.SCROLL_INDICATOR_BOTTOM);
        }



        back.setOnClickListener(c->{
            finish();
        });

    }
}
