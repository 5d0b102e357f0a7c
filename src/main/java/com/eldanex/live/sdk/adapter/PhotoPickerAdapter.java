/*
 * Backs a photo picker AdapterView in which the chosen photos come first and a single add tile
 * comes after them. getItemViewType separates the two kinds, and getView reuses or inflates a
 * tagged holder for each. Photo tiles load their file through Fresco at a reduced size, and their
 * delete buttons report the position through PhotoClickListener to dataChangedListener. The add
 * tile reports through AddPhotoClickListener to photoPickerListener.
 */
package com.eldanex.live.sdk.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.photopicker.model.PhotoItem;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoPickerAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * These are the two values getItemViewType returns; they must stay in the range 0 to
     * getViewTypeCount() - 1.
     */
    private final int itemTypeAdd = 0;
    private final int itemTypePhoto = 1;
    private List<PhotoItem> photoList;
    /**
     * Each field holds the holder of the view being built in the current getView call and is
     * replaced on every call.
     */
    private AddPhotoHolder addPhotoHolder;
    private PhotoHolder photoHolder;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public void setDataChangedListener(DataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    /**
     * Package-private so that PhotoClickListener can read it, just as AddPhotoClickListener reads
     * photoPickerListener.
     */
    DataChangedListener dataChangedListener;
    PhotoPickerListener photoPickerListener;
    private PreviewPhotoListener previewPhotoListener;
    private final com.facebook.imagepipeline.common.ResizeOptions resizeOptions;

    public PhotoPickerAdapter(Activity activity) {
        this.activity = activity;
        // Photos are decoded at a 50dp by 50dp target, converted to pixels by dip2px.
        int width = NetworkUtils.dip2px(activity, 50.0F);
        int height = NetworkUtils.dip2px(activity, 50.0F);
        resizeOptions = new com.facebook.imagepipeline.common.ResizeOptions(width, height);
    }

    public void setPhotoPickerListener(PhotoPickerListener photoPickerListener) {
        this.photoPickerListener = photoPickerListener;
    }

    public void setPreviewPhotoListener(PreviewPhotoListener previewPhotoListener) {
        this.previewPhotoListener = previewPhotoListener;
    }

    /**
     * Only replaces the list; the grid updates after notifyDataSetChanged or another layout pass.
     */
    public void setmDataList(List<PhotoItem> photoList) {
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        // The add tile always adds one: a null list gives 1 and three photos give 4.
        int extra = 0;
        if (photoList != null) {
            extra = photoList.size();
        }
        return extra + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add tile at position size() and for an empty or null list.
        if (photoList != null && photoList.size() > 0 && position != photoList.size()) {
            return photoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int itemViewType = this.getItemViewType(position);
        // A new view stores its holder as its tag; a recycled view gives its holder back. This
        // relies on the AdapterView passing back a view of the same type.
        if (convertView == null) {
            if (itemViewType == itemTypeAdd) {
                addPhotoHolder = new AddPhotoHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_picker_item_default_layout, null);
                addPhotoHolder.addButton = (ImageView) convertView.findViewById(R.id.ibAddPhoto);
                convertView.setTag(addPhotoHolder);
            } else {
                photoHolder = new PhotoHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_picker_item_view_layout, null);

                photoHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.uiImageView);
                photoHolder.deleteButton = (ImageView) convertView.findViewById(R.id.ibDelPhoto);

                convertView.setTag(photoHolder);
            }
        } else {
            if (itemViewType == itemTypeAdd) {
                addPhotoHolder = (AddPhotoHolder) convertView.getTag();
            } else {
                photoHolder = (PhotoHolder) convertView.getTag();
            }

        }

        if (itemViewType == itemTypeAdd) {
            // A new listener is attached on every bind, replacing the one from the view's earlier
            // use.
            addPhotoHolder.addButton.setOnClickListener(new AddPhotoClickListener(this));
        } else {
            // The photo index equals the position because the photos come before the add tile.
            final PhotoItem photo = photoList.get(position);

            // The position is captured now and passed to dataChangedListener when delete is
            // clicked.
            photoHolder.deleteButton.setOnClickListener(new PhotoClickListener(this, position));
            if (photoList != null && photoList.size() > 0 && position != photoList.size()) {
                // Loads the local file by path, decoded at the 50dp size and rotated according to
                // its EXIF orientation.
                com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(photo.getPath())))
                        .setResizeOptions(resizeOptions)
                        .setAutoRotateEnabled(true).build();

                com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setOldController(photoHolder.avatar.getController())
                        .setImageRequest(imageRequest)
                        .build();
                photoHolder.avatar.setController(controller);
            }
        }
        return convertView;
    }

    /**
     * 有多少种类型的条目
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 指定索引指向的条目类型，条目类型状态值是编号0（状态码）
     */
    @Override
    public int getItemViewType(int position) {
        // With three photos, positions 0 to 2 are photos and 3 is the add tile; with no photos,
        // the only position, 0, is the add tile.
        if (photoList != null && photoList.size() > 0 && position != photoList.size()) {
            return itemTypePhoto;
        } else {
            return itemTypeAdd;
        }
    }

    private static class PhotoHolder {
        SimpleDraweeView avatar;
        ImageView deleteButton;
    }

    private static class AddPhotoHolder {
        private ImageView addButton;
    }

    public interface PreviewPhotoListener {
    }

    public interface PhotoPickerListener {
        // 显示选择图片
        public void onAddPhotoClicked();

    }

    /**
     * Receives the position of the photo whose delete button was clicked.
     */
    public interface DataChangedListener {
        public void onDataChanged(int position);
    }

}
