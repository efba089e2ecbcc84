/*
 * A feedback form with optional image attachments. The bitmaps list ends with an add-image
 * placeholder, and picked images are inserted just before it. ImageRecyclerViewAdapter shows them
 * from its own copy of that list. Each picked image is uploaded at once, and the id the server
 * returns is kept in imageIds. Tapping the last tile asks for storage permission if needed and
 * opens the system picker. Tapping any other tile shows it full screen until that overlay is
 * tapped. Submitting posts the text plus every collected id, and on status 1 it opens
 * FeedbackFinalActivity with the server's message and closes this screen.
 */
package com.belrirex.passenger.belrirex.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.myinfo.ImageUtil;
import com.belrirex.passenger.belrirex.widget.SpacesItemDecoration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private EditText contentEt;
    private ImageView feedbackImg;
    private Button submitBtn;
    private String token;
    /**
     * The activity-side list of tiles holds the chosen images first and the placeholder last. The
     * adapter copies it, so each change here must be followed by refreshData to appear.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private RecyclerView recycler_view;
    private ImageRecyclerViewAdapter adapter;
    /**
     * These codes are only compared in onRequestPermissionsResult and onActivityResult, to tell
     * this screen's two requests apart.
     */
    public static final int PICK_PERMISSIONS_REQUESTS_CODE = 2001;
    public static final int PICK_REQUEST_CODE = 2002;  //选择本地图片
    private ImageView full_screen_img;
    /**
     * An id is added only when an upload reply has status 1. Ids are kept in the order replies
     * arrive, which need not be the order images were picked.
     */
    private ArrayList<String> imageIds = new ArrayList<>();  //传给服务端的图片ids

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        transparentScreen();
        SharedPreferences preferences = FeedbackActivity.this.getSharedPreferences("Login", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        initViews();
    }

    private void initViews() {
        contentEt = findViewById(R.id.feedback_content_et);
        feedbackImg = findViewById(R.id.feedback_img);
        submitBtn = findViewById(R.id.feedback_submit_btn);
        recycler_view = findViewById(R.id.recycler_view);
        rotateLoading = findViewById(R.id.rotateloading);
        full_screen_img = findViewById(R.id.full_screen_img);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.addItemDecoration(new SpacesItemDecoration(15));
        recycler_view.setLayoutManager(linearLayoutManager);
        submitBtn.setOnClickListener(this);
        feedbackImg.setOnClickListener(this);
        full_screen_img.setOnClickListener(this);

        //监听editText
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The warning shows only when the length equals exactly 300; no text is cut here.
                if (contentEt.getText().toString().length() == 300) {
                    Toast.makeText(FeedbackActivity.this, "最多300字，请检查后提交", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The placeholder bitmap becomes the only tile, and the click logic treats the last
        // position as the add button.
        Bitmap addImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.feedback_add_img);
        bitmaps.add(addImageBitmap);
        // The adapter receives a copy of the list, not the list itself.
        adapter = new ImageRecyclerViewAdapter(bitmaps);
        recycler_view.setAdapter(adapter);
    }

    public void backThis(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_btn:
                submitFeedback();
                break;
            case R.id.full_screen_img:
                // Tapping the overlay hides it again and returns to the form.
                full_screen_img.setVisibility(View.GONE);
                break;
        }
    }

    private void submitFeedback() {
        // No local check runs before posting, so the content goes as typed, even if empty, and the
        // server's reply decides the outcome.
        RequestParams params = new RequestParams("https://api.carhail.example/user/feedback");
        params.addHeader("token", token);
        params.addBodyParameter("content", contentEt.getText().toString());
        // Repeating the img_ids[] key sends one form entry per id; with no successful uploads, the
        // field is left out.
        for (int i = 0; i < imageIds.size(); i++) {
            params.addBodyParameter("img_ids[]", imageIds.get(i));
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    // The server message travels to the final screen as the "msg" extra, and
                    // finish keeps this form out of the back stack.
                    if (jsonObject.getInt("status") == 1) {
                        Intent intent = new Intent(FeedbackActivity.this, FeedbackFinalActivity.class);
                        intent.putExtra("msg", msg);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other status keeps the form and its images, so the user can submit
                        // again.
                        Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("homeLog-Error", "" + ex.getMessage());
                Toast.makeText(FeedbackActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    class ImageRecyclerViewAdapter extends RecyclerView.Adapter<ImageRecyclerViewAdapter.MyViewHolder> {
        /**
         * The adapter's own copy of the tiles, replaced as a whole by refreshData.
         */
        private List<Bitmap> list = new ArrayList<>();

        public ImageRecyclerViewAdapter(ArrayList<Bitmap> list) {
            this.list.addAll(list);
        }

        /**
         * Clears and refills the copy from the activity's list, then redraws all rows; without
         * this call, changes to bitmaps never reach the screen.
         */
        public void refreshData(ArrayList<Bitmap> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_feedback_list_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            ImageView imageView = holder.itemView.findViewById(R.id.imageView);
            // Position 6 is the seventh tile. With six images, the placeholder sits there, so its
            // image view is hidden.
            if (position == 6) {
                imageView.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Once six ids are held, every tile opens the full-screen view instead of the
                    // picker, so no further image can be added.
                    if (imageIds.size() == 6) {
                        // This reads from the activity's bitmaps rather than the adapter copy; the
                        // two match after each refreshData.
                        full_screen_img.setImageBitmap(bitmaps.get(position));
                        full_screen_img.setVisibility(View.VISIBLE);
                    } else if (position == bitmaps.size() - 1) {
                        // Permission is asked for first, and onRequestPermissionsResult opens the
                        // picker if it is then granted.
                        if (ContextCompat.checkSelfPermission(FeedbackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PICK_PERMISSIONS_REQUESTS_CODE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PICK_REQUEST_CODE);
                        }
                    } else {
                        full_screen_img.setImageBitmap(bitmaps.get(position));
                        full_screen_img.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The bitmap is set on every bind, so a recycled row shows what this position holds
            // now.
            imageView.setImageBitmap(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public MyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, a null Intent and other request codes are all ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == PICK_REQUEST_CODE) {
            Uri pickUri = data.getData();
            Bitmap bitmap;
            try {
                InputStream in = FeedbackActivity.this.getContentResolver().openInputStream(pickUri);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // Inserting at size - 1 keeps the placeholder last. With only the placeholder,
                // size is 1, so the image goes to index 0 and the placeholder moves to 1.
                bitmaps.add(bitmaps.size() - 1, bitmap);
                adapter.refreshData(bitmaps);
                // This scrolls to the new last index, the placeholder, so the add tile stays in
                // view.
                recycler_view.scrollToPosition(bitmaps.size() - 1);
                // The preview is added before the upload finishes; a network failure takes it
                // away again.
                uploadImg(new File(ImageUtil.getRealPathFromUri(FeedbackActivity.this, pickUri)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.i("bitmapssize", bitmaps.size() + "");
        }
    }

    //上传所选图片，返回的id在提交反馈时一并提交
    private void uploadImg(File file) {
        // Started here and stopped in onFinished, which follows both the success and the error
        // paths.
        rotateLoading.start();
        // The preview just added, before the add placeholder.
        final Bitmap shown = bitmaps.get(bitmaps.size() - 2);
        String url = "https://api.carhail.example/file/upload";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", token);
        params.setAsJsonContent(true);
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("file", file));
        // The file is sent as a multipart part named "file", with UTF-8 as the charset of the
        // body.
        MultipartBody body = new MultipartBody(list, "UTF-8");
        params.setRequestBody(body);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("uploadImg", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // The link is read but not kept. A reply without link still throws
                        // JSONException, so no id is stored.
                        dataObject.getString("link");
                        String id = dataObject.getString("id");
                        imageIds.add(id);

                    } else {
                        // On a status other than 1, the server message is shown and the preview
                        // stays in the list.
                        Toast.makeText(FeedbackActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                rotateLoading.stop();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("uploadImg", "" + ex.getMessage());
                // Removing by reference drops this upload's own preview, even if more images were
                // added while it ran.
                bitmaps.remove(shown);
                adapter.refreshData(bitmaps);
                Toast.makeText(FeedbackActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this screen's storage request is handled here; other request codes pass through
        // untouched.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PICK_PERMISSIONS_REQUESTS_CODE) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This is the same picker the placeholder tile opens, reached once permission is
                // granted.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_REQUEST_CODE);
            } else {
                Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
