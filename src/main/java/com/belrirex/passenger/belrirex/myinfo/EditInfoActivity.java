/*
 * Lets the user edit their profile. onCreate wires the views, then initData GETs user/info and
 * fills nickname, avatar, phone and sex. Sex is chosen in a bottom dialog. An avatar is picked
 * from the gallery once storage permission is granted, then uploaded to file/upload, and the
 * returned id is kept in editImgId. saveInfo POSTs img_id, sex and nickname back to user/info.
 * Three fields are shared across these steps: token, set by initData and sent as a header on every
 * request; editImgId, linking the upload to the save; and the inherited rotateLoading spinner.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.LoginActivity;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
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

/**
 * One onClick serves both the page's views and the sex dialog's buttons, because both register
 * this activity as their listener.
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView headImg;
    private RelativeLayout sexSelectRlt;
    private EditText nameEt;
    private EditText telEt;
    private TextView sexTv;
    private TextView saveTv;
    private RelativeLayout editImgLlt;
    private TextView cityTv;
    /**
     * Replaced with a new Dialog on each showSexSelectDialog call, so dismiss in onClick acts on
     * the latest one.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView choosePhoto;
    private TextView takePhoto;
    private TextView cancelTv;
    /**
     * Only set by initData; if initData returns early on an empty token, saveInfo and uploadImg
     * still send the empty value.
     */
    private String token;
    /**
     * Stays "" until an upload succeeds; saveInfo sends it as img_id either way, so a save without
     * a new photo posts an empty img_id.
     */
    private String editImgId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        transparentScreen();
        initViews();
        // initViews must come first because the initData callback writes into nameEt, headImg,
        // telEt and sexTv.
        initData();
    }

    private void initData() {
        SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        // With no token, a toast is shown, no request is made and the fields stay blank.
        if ("".equals(token) || token == null || token.length() == 0) {
            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams requestParams = new RequestParams("https://api.ridehub.example/user/info");
        requestParams.addHeader("token", token);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyInfo myInfo = gson.fromJson(result, MyInfo.class);
                if (myInfo == null) {
                    Toast.makeText(EditInfoActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    if (myInfo.getStatus() == 1) {
                        // A missing info object leaves every field as it was.
                        if (myInfo.getData().getInfo() != null) {
                            nameEt.setText(myInfo.getData().getInfo().getNickname());
                            Uri uri = Uri.parse(myInfo.getData().getInfo().getHeadimgurl());
                            headImg.setImageURI(uri);
                            telEt.setText(myInfo.getData().getInfo().getMobile());
                            // The server's sex_name text is shown as is; saveInfo later turns "男"
                            // into 1 and any other text into 2.
                            sexTv.setText(myInfo.getData().getInfo().getSex_name());
                        }
                    } else if (myInfo.getStatus() == -90) {
                        Toast.makeText(EditInfoActivity.this, "您的账号已在其他设备登录，请重新登陆", Toast.LENGTH_SHORT).show();
                        finish();
                        Intent intent = new Intent(EditInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(EditInfoActivity.this, myInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                Log.i("MyFragment", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load is only logged, leaving the form empty with no message to the
                // user.
                Log.i("homeLog-Error", "" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void showSexSelectDialog() {

        // A new dialog and layout are built on each call, and the three button fields are pointed
        // at the new views.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        //初始化控件
        choosePhoto = (TextView) dialogView.findViewById(R.id.choosePhoto);
        takePhoto = (TextView) dialogView.findViewById(R.id.takePhoto);
        cancelTv = dialogView.findViewById(R.id.dialog_cancel);
        choosePhoto.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        //将布局设置给Dialog
        dialog.setContentView(dialogView);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The value is in pixels, measured from the bottom because of the BOTTOM gravity set
        // above.
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    private void initViews() {
        nameEt = findViewById(R.id.edit_info_nickname_tv);
        telEt = findViewById(R.id.edit_info_tel_tv);
        sexTv = findViewById(R.id.edit_info_sex_tv);
        cityTv = findViewById(R.id.edit_info_city_tv);
        headImg = findViewById(R.id.edit_info_sdv);
        saveTv = findViewById(R.id.edit_info_save_tv);
        sexSelectRlt = findViewById(R.id.sex_rlt);
        editImgLlt = findViewById(R.id.edit_icon_llt);
        // rotateLoading is inherited from BaseActivity.
        rotateLoading = (RotateLoading) findViewById(R.id.rotateloading);
        saveTv.setOnClickListener(this);
        sexSelectRlt.setOnClickListener(this);
        editImgLlt.setOnClickListener(this);
    }

    public void backThis(View view) {
        finish();
    }

    public void saveInfo() {
        rotateLoading.start();
        // Text "男" gives sex 1; "女", an empty field or any server text that differs gives 2.
        int sex = 2;
        String sexText = sexTv.getText().toString();
        if (sexText.equals("男")) sex = 1;
        else sex = 2;
        RequestParams requestParams = new RequestParams("https://api.ridehub.example/user/info");
        requestParams.addHeader("token", token);
        // Sends "" when no avatar was uploaded on this screen, otherwise the id from the last
        // successful upload.
        requestParams.addBodyParameter("img_id", editImgId + "");
        requestParams.addBodyParameter("sex", sex + "");
        requestParams.addBodyParameter("nickname", nameEt.getText().toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The spinner is stopped here and in onError, since onFinished below does nothing.
                rotateLoading.stop();
                Log.i("SaveInfo", result);
                // The screen closes only on status 1; otherwise the server's msg is shown and the
                // edits stay for another try.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without an int "status" throws JSONException, which is only printed;
                    // the screen stays open.
                    if (jsonObject.getInt("status") == 1) {
                        Toast.makeText(EditInfoActivity.this, "修改完成", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(EditInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("homeLog-Error", "" + ex.getMessage());
                rotateLoading.stop();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_info_save_tv:
                saveInfo();
                break;
            case R.id.sex_rlt:
                showSexSelectDialog();
                break;
            case R.id.edit_icon_llt:
                chooseLocalImg();
                break;

            /**
             * 性别选择对话框的按钮：choosePhoto 为女，takePhoto 为男
             */
            case R.id.choosePhoto:
                sexTv.setText("女");
                dialog.dismiss();
                break;
            case R.id.takePhoto:
                sexTv.setText("男");
                dialog.dismiss();
                break;
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The request code for the gallery result, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * The request code for the storage permission; on a grant, onRequestPermissionsResult opens
     * the picker.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 7;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;

    /**
     * Without write-storage permission this only asks for it, and the picker opens later from
     * onRequestPermissionsResult on a grant; otherwise the picker opens at once.
     */
    private void chooseLocalImg() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
        } else {
            choosePhoto();
        }
    }

    void choosePhoto() {
        // The gallery pick returns to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // Cancelling the picker lands in the else branch.
            if (resultCode == RESULT_OK) {
                try {
                    //获得图片的uri
                    Uri uri = data.getData();
                    // Opening the stream makes an unreadable uri throw here, before any upload
                    // starts.
                    InputStream in = getContentResolver().openInputStream(uri);
                    // The decoded bitmap is not kept; only the uri goes on to uploadImg.
                    BitmapFactory.decodeStream(in);
                    in.close();
                    //上传图片，成功后显示在头像上
                    uploadImg(uri);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("tag", "" + e.getMessage());
                    // Any failure while reading the picked image shows this toast, and no upload
                    // is made.
                    Toast.makeText(this, "程序崩溃", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.i("liang", "失败");
            }
        }

    }

    private void uploadImg(Uri uri) {
        // The spinner is stopped in onFinished, so it ends after either success or error.
        rotateLoading.start();
        RequestParams requestParams = new RequestParams("https://api.ridehub.example/file/upload");
        requestParams.addHeader("token", token);
        requestParams.setAsJsonContent(true);
        List<KeyValue> list = new ArrayList<>();
        // The multipart part named "file" is the file at the path ImageUtil.getRealPathFromUri
        // returns for the picked uri.
        list.add(new KeyValue("file", new File(ImageUtil.getRealPathFromUri(this, uri))));
        requestParams.setRequestBody(new MultipartBody(list, "UTF-8"));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("uploadImg", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On status 1, a reply data object carrying id and link stores id in editImgId
                    // and loads link into the avatar. The profile itself changes only when
                    // saveInfo posts that id.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String linkUri = dataObject.getString("link");
                        editImgId = dataObject.getString("id");
                        headImg.setImageURI(Uri.parse(linkUri));
                    } else {
                        Toast.makeText(EditInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Upload errors are only logged; editImgId keeps whatever a previous upload set.
                Log.i("uploadImg", "" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                rotateLoading.stop();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // A denial shows a toast; an empty results array, as for an interrupted request, is
            // ignored.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            // A grant opens the picker; a denial or an empty results array shows "Permission
            // Denied".
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        // Passed on to the superclass after handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
