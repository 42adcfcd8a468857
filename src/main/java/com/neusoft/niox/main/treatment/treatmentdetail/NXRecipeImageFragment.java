/*
 * Downloads one image by URL in the background and shows it in a zoomable image view with a
 * progress bar. The URL comes in through the argument bundle built by newInstance. onViewCreated
 * injects the views and attaches the zoom helper. Then onActivityCreated reads the URL, starts the
 * download on an io thread and hands the result to the main thread. There onNext decodes the bytes
 * and installs the bitmap, and onCompleted hides the progress bar. The fragment lifecycle runs
 * onViewCreated before onActivityCreated, so recipeImage and photoViewAttacher are set before any
 * result arrives.
 */
package com.neusoft.niox.main.treatment.treatmentdetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseV4Fragment;
import com.telralor.api1.tf.resp.FileDownloadResp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NXRecipeImageFragment extends NXBaseV4Fragment {
    /**
     * Wraps recipeImage to add pinch zoom; it must be told through update() whenever the drawable
     * changes, or its scaling still matches the old image.
     */
    private PhotoViewAttacher photoViewAttacher;
    private String imageUrl;

    @ViewInject(R.id.image_progress)
    private ProgressBar progressBar;
    @ViewInject(R.id.recipe_image)
    private ImageView recipeImage;

    /**
     * Puts the URL under the "url" key that onActivityCreated reads back; arguments are kept when
     * the framework recreates the fragment, unlike constructor fields.
     */
    public static NXRecipeImageFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("url", data);
        NXRecipeImageFragment fragment = new NXRecipeImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(View v, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.item_recipe_images, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the fragment to have been built through newInstance, since getArguments is used
        // without a null check.
        imageUrl = getArguments().getString("url");
        progressBar.setVisibility(View.VISIBLE);
        Observable.create(new Observable.OnSubscribe<FileDownloadResp>() {
            @Override
            public void call(Subscriber<? super FileDownloadResp> subscriber) {
                // Runs on an io-scheduler thread because of subscribeOn below, so this blocking
                // call stays off the main thread.
                FileDownloadResp resp = nioxApi.fileDownload(imageUrl);

                // A null response completes without onNext, so the progress bar still hides but no
                // bitmap is set; an unsubscribed subscriber gets nothing.
                if (resp != null && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } else if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FileDownloadResp>() {
            @Override
            public void onCompleted() {
                // Both branches of the producer end in onCompleted, so the bar hides whether or
                // not a response arrived; this runs on the main thread because of observeOn.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(FileDownloadResp fileDownloadResp) {
                byte[] fileContent = fileDownloadResp.getFileContent();
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at half width and half height; for example a 2000x1500 image becomes
                    // 1000x750, a quarter of the pixels in memory.
                    options.inSampleSize = 2;
                    InputStream is = new ByteArrayInputStream(fileContent);
                    // decodeStream returns null for bytes it cannot decode as an image, and
                    // setImageBitmap(null) then leaves the view with no image.
                    SoftReference<Bitmap> bf = new SoftReference<>(BitmapFactory.decodeStream(is, null, options));
                    Bitmap b = bf.get();
                    is.close();
                    recipeImage.setImageBitmap(b);
                    recipeImage.setVisibility(View.VISIBLE);
                    // Recomputes the zoom bounds for the new bitmap; the attacher was created in
                    // onViewCreated before this callback could run.
                    photoViewAttacher.update();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first because it fills recipeImage, which the attacher on the next
        // line wraps.
        ViewUtils.inject(this, view);
        photoViewAttacher = new PhotoViewAttacher(recipeImage);
    }
}
