/*
 * Drives the video upload flow under Robolectric. Media answers MediaActivity's media queries, the
 * activity lists the videos whose duration falls in the range it asks for, a tap opens
 * VideoCropActivity, and its crop button ends the screen with a result file holding the source's
 * bytes. The static fields video and gate are shared by the tests and the provider, so a test sets
 * them before it registers the provider. With a count of one, gate holds every query until the
 * test counts it down. The other tests check ThumbnailLoader's key packing, FrameExtractor's
 * square frames taken from a pool, and ImageCropper's fitted and region crops.
 */
package com.syrania.jrsp.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.aliyun.crop.image.ImageCropper;
import com.syrania.jrsp.app.share.ThumbnailLoader;
import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;
import com.syrania.jrsp.mvp.ui.activity.MediaActivity;
import com.syrania.jrsp.mvp.ui.activity.VideoCropActivity;
import com.syrania.jrsp.upload.media.SharedFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The local video list, the crop screen with its frame strip, the frame extractor and the image cropper. */
@RunWith(RobolectricTestRunner.class)
public class MediaCropTest {

    /**
     * Runs once for the whole class, before the first test builds any activity.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    /** The device's media store, holding three videos of 2 s, 12 s and 400 s. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query the activity makes, but ignores selection and sortOrder and reads
         * only the first two selection arguments.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's columns, so the six values added to each row below
            // need a six-column projection, or MatrixCursor.addRow throws
            // IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            try {
                // Every query waits here, before the URI is even looked at. With the default count
                // of zero, await returns at once, while a count of one holds all answers until the
                // test counts down.
                gate.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Queries for anything but video media get an empty cursor with the requested columns.
            if (!uri.getPath().contains("video/media")) {
                return cursor;
            }
            long[] durations = {2000, 12000, 400000};
            for (int i = 0; i < durations.length; i++) {
                // args[0] and args[1] are read as the lowest and highest duration in milliseconds,
                // both inclusive. The activity's range lets only the 12000 ms video through, since
                // the first test waits for exactly one row showing 0:12. A missing or non-numeric
                // argument throws here.
                if (durations[i] >= Long.parseLong(args[0]) && durations[i] <= Long.parseLong(args[1])) {
                    // Ids run from 1 to 3 in duration order, so the 12 s video has id 2. Every row
                    // names the same file, which video must hold by now, or getPath throws
                    // NullPointerException.
                    cursor.addRow(new Object[]{i + 1, video.getPath(), durations[i], 3L, "video/mp4", "Camera"});
                }
            }
            return cursor;
        }

        /**
         * The store is read-only: getType and insert give null, and delete and update change no
         * rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Static so that the provider, which Robolectric creates itself, can reach it; each test
     * points it at a fresh temp file before registering the provider.
     */
    static File video;
    /** Holds the media store's answers until it is opened. */
    static CountDownLatch gate = new CountDownLatch(0);

    /**
     * Walks one video from the list through the crop screen and checks that the crop result names
     * a file with the source's bytes.
     */
    @Test
    public void videosInRangeAreListedAndTheCropReturnsItsResult() throws Exception {
        video = File.createTempFile("clip", ".mp4");
        // Five known bytes let the crop output be compared byte for byte at the end.
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4, 5});
        // Must come before the activity is built, so that the activity's first query reaches
        // Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class).setup().get();
        RecyclerView list = media.findViewById(R.id.rv_upload_video);
        // Polls until exactly one video, the 12 s one, is listed.
        StandIn.await(() -> list.getAdapter().getItemCount() == 1);
        // Running the main looper's pending work lets the RecyclerView lay out and bind its rows;
        // without it, findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        // 12000 ms shows as minutes and seconds: 0:12.
        assertEquals("0:12", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.aliyun_draft_duration)).getText().toString());

        StandIn.click(list.findViewHolderForAdapterPosition(0).itemView);
        // The crop screen is started for a result, so its answer comes back to MediaActivity.
        Intent crop = shadowOf(media).getNextStartedActivityForResult().intent;
        assertEquals(VideoCropActivity.class.getName(), crop.getComponent().getClassName());
        // The intent carries the shortest crop allowed, 3000 ms.
        assertEquals(3000, crop.getIntExtra("min_crop_duration", 0));

        // Built from the very intent MediaActivity sent, so it sees the chosen video and its
        // limits.
        ActivityController<VideoCropActivity> cropping = Robolectric.buildActivity(VideoCropActivity.class, crop).setup();
        VideoCropActivity cropper = cropping.get();
        // The 12 s clip gets a strip of 12 frame cells.
        assertEquals(12, ((GridView) cropper.findViewById(R.id.crop_thumbnails)).getAdapter().getCount());
        StandIn.click(cropper.findViewById(R.id.tv_crop));
        // The crop finishes asynchronously, so the test waits for the screen to close.
        StandIn.await(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        File output = new File(shadowOf(cropper).getResultIntent().getStringExtra("crop_path"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(output.toPath()));

        // Closed, the screen's frame extractor takes no more work: its thread is let go.
        GridView strip = cropper.findViewById(R.id.crop_thumbnails);
        cropping.destroy();
        assertThrows(RejectedExecutionException.class, () -> strip.getAdapter().getView(0, null, strip));
    }

    /**
     * Checks that a media query answered while MediaActivity is paused still fills its list once
     * the activity resumes.
     */
    @Test
    public void listingGoesOnWhileTheCropScreenIsOver() throws Exception {
        // Left empty, since this test checks only the listing.
        video = File.createTempFile("clip", ".mp4");
        // A count of one makes the provider's query block until the gate is counted down. The
        // latch stays at zero afterwards, so it holds no later query.
        gate = new CountDownLatch(1);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ActivityController<MediaActivity> media = Robolectric.buildActivity(MediaActivity.class).setup();
        // Paused while the query is still held, so the answer arrives with the screen in the
        // background.
        media.pause();
        gate.countDown();
        media.resume();
        RecyclerView list = media.get().findViewById(R.id.rv_upload_video);
        StandIn.await(() -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * The two pairs rule out packings that collide. (a << 16) | b maps both (0, 65536) and (1, 0)
     * to 65536. A long (a << 32) | b with b sign-extended maps both (0, -1) and (1, -1) to -1.
     */
    @Test
    public void thumbnailKeysTellEveryMediaApart() {
        assertNotEquals(ThumbnailLoader.packKey(0, 65536), ThumbnailLoader.packKey(1, 0));
        assertNotEquals(ThumbnailLoader.packKey(0, -1), ThumbnailLoader.packKey(1, -1));
    }

    /**
     * Checks that an extracted frame is cut to a centred square 128 pixels wide, and that a
     * released frame is handed out again.
     */
    @Test
    public void framesAreCroppedToSquaresFromAPool() {
        Bitmap wide = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wide);
        canvas.drawColor(Color.RED);
        // Only the middle third, x 100 to 200, turns blue; both sides stay red.
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        // The frame is added at 2000000 µs, the retriever's unit, which is 2 s. The extractor is
        // asked for 2000000000, which is the same 2 s counted in nanoseconds.
        ShadowMediaMetadataRetriever.addFrame("/clip.mp4", 2000000, wide);
        FrameExtractor extractor = new FrameExtractor();
        assertTrue(extractor.setDataSource("/clip.mp4"));
        List<SharedFrame> frames = new ArrayList<>();
        extractor.extractFrameAsync((frame, timestamp) -> frames.add(frame), 2000000000L);
        StandIn.await(() -> frames.size() == 1);
        Bitmap square = frames.get(0).getBitmap();
        assertEquals(128, square.getWidth());
        // In a centred square, output x 5 maps to 100 + 5 × 100 / 128 ≈ 104 in the source, inside
        // the blue third. A square cut from the left edge would give red here.
        assertEquals(Color.BLUE, square.getPixel(5, 64));

        // Releasing the only holder returns the frame to the pool, so the next extraction gets the
        // same SharedFrame object back.
        frames.get(0).release();
        extractor.extractFrameAsync((frame, timestamp) -> frames.add(frame), 2000000000L);
        StandIn.await(() -> frames.size() == 2);
        assertSame(frames.get(0), frames.get(1));
    }

    /**
     * Checks ImageCropper both ways: crop fits the whole image into the output with a fill colour,
     * and cropRegion cuts out a rectangle and scales it.
     */
    @Test
    public void imagesAreFittedOrCutToTheirRegion() throws Exception {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        canvas.drawColor(Color.RED);
        // Left half red, right half blue. JPEG is lossy, so the checks below use channel
        // thresholds rather than exact colours.
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        File input = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(input)) {
            source.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        File fitted = new File(input.getParent(), "fitted.png");
        assertTrue(new ImageCropper().crop(input.getPath(), fitted.getPath(), 100, 100, 200, 100, Color.GREEN));
        Bitmap fit = BitmapFactory.decodeFile(fitted.getPath());
        // With a 100 x 100 output, the 200 x 100 image shrinks to 100 x 50 between green bands 25
        // pixels high. (50, 5) lies in the top band and (25, 50) in the red left half.
        assertEquals(Color.GREEN, fit.getPixel(50, 5));
        assertTrue(Color.red(fit.getPixel(25, 50)) > 200 && Color.blue(fit.getPixel(25, 50)) < 60);

        File region = new File(input.getParent(), "region.png");
        // The rectangle is the blue right half, written out at 50 x 50; its middle pixel, (25,
        // 25), must be blue.
        assertTrue(new ImageCropper().cropRegion(input.getPath(), region.getPath(), new Rect(100, 0, 200, 100), 50, 50));
        byte[] head = Files.readAllBytes(region.toPath());
        // 0x89 opens the PNG signature, so the region is written as PNG although the input was
        // JPEG.
        assertEquals((byte) 0x89, head[0]);
        int cut = BitmapFactory.decodeFile(region.getPath()).getPixel(25, 25);
        assertTrue(Color.blue(cut) > 200 && Color.red(cut) < 60);
    }
}
