/*
 * Shows a one-time choice screen where tapping one of two layouts stores a gender code and opens
 * MainActivity, while a background task guarded by the IS_FIRST_SEND_LOG preference sends a
 * permission log and moves book data from external storage into preferences and BookRepository.
 * The migration reads three files under bookcase_json in turn, each in its own try block so one
 * failing read does not stop the next. It then deletes two of those files and keeps uuid.bak.
 * saveRecord writes the stored uuid back to uuid.bak as raw bytes, which readBookRecord reads back
 * as a line. Back key presses are swallowed, so the screen is left only through a choice.
 */
package com.garvaria.fanxing.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.adlibrary.utils.DevicePrient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.safedk.android.utils.Logger;
import com.brivania.insight.InsightSDK;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.bean.BookRecordBean;
import com.garvaria.fanxing.model.local.BookRepository;
import com.garvaria.fanxing.model.remote.LogRepository;
import com.garvaria.fanxing.utils.AppExecutors;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.TextConverter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.List;

public class GenderActivity extends Activity  {
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is handed to the SDK singleton before normal dispatch; the event is not
        // consumed, so views still receive it.
        InsightSDK.getInstance().addMotionEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user3_start2_selectgender_click3);
        initView();
        // Runs on the network executor so the file reads and the log call stay off the main
        // thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Once the flag is true, both the log and the migration are skipped on every later
            // launch.
            if (SharedPreUtils.getBoolean("IS_FIRST_SEND_LOG", false)) {
                return;
            }
            sendPermissionLog();
            // The flag is set before the migration runs, so a migration that throws is not
            // retried; its exception is swallowed below.
            SharedPreUtils.putBoolean("IS_FIRST_SEND_LOG", true);
            try {
                readBookRecord();
            } catch (Exception e) {
            }
        });
    }

    private void initView() {
        LinearLayout boyLayout = findViewById(R.id.nanll);
        TextView titleView = findViewById(R.id.titleaaa);
        // The title text comes from the layout resource, so the string it holds decides whether
        // jianfanqiehuan becomes 0 or 1; LanguageActivity highlights its traditional button only
        // for 0.
        if (titleView.getText().toString().equals("選擇妳感興趣的類型")) {
            SharedPreUtils.putInt("jianfanqiehuan", 0);
        } else {
            SharedPreUtils.putInt("jianfanqiehuan", 1);
        }
        TextConverter.onLanguageSwitched();
        boyLayout.setOnClickListener(v -> {
            // The first layout stores gender "1" and the second "2"; both then leave through
            // goToMainActivity.
            SharedPreUtils.putString("gender", "1");
            goToMainActivity();
        });
        LinearLayout girlLayout = findViewById(R.id.girll);
        girlLayout.setOnClickListener(v -> {
            SharedPreUtils.putString("gender", "2");
            goToMainActivity();
        });
    }

    /**
     * 读书缓存的转移
     */
    private void readBookRecord() {
        // Without the bookcase_json directory nothing is migrated and no uuid is stored.
        File file = new File(Environment.getExternalStorageDirectory() + "/bookcase_json/");
        if (!file.exists()) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            dataInputStream = new DataInputStream(new FileInputStream(Environment.getExternalStorageDirectory() + "/bookcase_json/bookcase_json.bak"));
            // readUTF expects a two-byte length prefix followed by modified UTF-8, so this file
            // must have been written with writeUTF; a short file throws EOFException, which the
            // IOException catch absorbs.
            String bookShellJson = dataInputStream.readUTF();
            if (!StringUtils.isEmpty(bookShellJson)) {
                // An empty payload leaves any existing bookshelfArr value untouched.
                SharedPreUtils.putString("bookshelfArr", bookShellJson);
            }
            LogUtils.e("readBookRecord " + bookShellJson);
            dataInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DataInputStream inputStream = null;
        try {
            inputStream = new DataInputStream(new FileInputStream(Environment.getExternalStorageDirectory() + "/bookcase_json/bookcase_record_json.bak"));
            String bookRecordJson = inputStream.readUTF();
            if (!StringUtils.isEmpty(bookRecordJson)) {
                // The TypeToken keeps the List element type for Gson; entries with a null book id
                // are skipped and the rest are saved one by one.
                List<BookRecordBean> bookRecordList = new Gson().fromJson(bookRecordJson, new TypeToken<List<BookRecordBean>>() {
                }.getType());
                if (bookRecordList != null && bookRecordList.size() > 0) {
                    for (int i = 0; i < bookRecordList.size(); i++) {
                        if (bookRecordList.get(i).getBookId() != null) {
                            BookRepository.getInstance().saveBookRecord(bookRecordList.get(i));
                        }
                    }
                }
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        DataInputStream uuidInput = null;
        try {
            uuidInput = new DataInputStream(new FileInputStream(Environment.getExternalStorageDirectory() + "/bookcase_json/uuid.bak"));
            // uuid.bak is read as a line, not with readUTF, matching the raw bytes saveRecord
            // writes. A missing uuid.bak throws FileNotFoundException here and skips the fallback
            // below, so no uuid is stored in that case.
            String uuid = uuidInput.readLine();
            if (null != uuid) {
                uuid = uuid.trim().replace(" ", "");
            }
            if (!StringUtils.isEmpty(uuid)) {
                LogUtils.e("uuid    替换前 " + uuid);
                // 去掉uuid中的$和空字符，并重新保存
                if (uuid.contains("$") || uuid.contains(URLDecoder.decode("%00", "UTF-8")) || uuid.contains("%00") || uuid.contains("%24")) {
                    // Example: a line "ab $c%24" becomes "ab$c%24" after the space removal above,
                    // then "abc" here; the cleaned value is stored and written back to the file.
                    uuid = uuid.replace("$", "").replace(URLDecoder.decode("%00", "UTF-8"), "").replace("%00", "").replace("%24", "");
                    LogUtils.e("uuid    替换后 " + uuid);
                    SharedPreUtils.putString("uuid", uuid);
                    saveRecord();
                } else {
                    SharedPreUtils.putString("uuid", uuid);
                }
            } else {
                // An empty line falls back to the device fingerprint, which saveRecord then writes
                // to uuid.bak.
                SharedPreUtils.putString("uuid", DevicePrient.getDeviceFingerPrint(this));
                saveRecord();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (uuidInput != null) {
                    uuidInput.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Only the two book files are removed; uuid.bak stays so the id persists. The result of
        // delete is ignored.
        File bookcaseFile = new File(Environment.getExternalStorageDirectory() + "/bookcase_json/bookcase_json.bak");
        if (bookcaseFile.exists()) {
            bookcaseFile.delete();
            LogUtils.e("删除文jianjia1");
        }
        File recordFile = new File(Environment.getExternalStorageDirectory() + "/bookcase_json/bookcase_record_json.bak");
        if (recordFile.exists()) {
            recordFile.delete();
            LogUtils.e("删除文jianjia2");
        }
    }

    /**
     * Creates the directory if needed, then deletes and recreates uuid.bak so it holds only the
     * current uuid from preferences.
     */
    private void saveRecord() {
        File file = new File(Environment.getExternalStorageDirectory() + "/bookcase_json/");
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File uuidFile = new File(Environment.getExternalStorageDirectory() + "/bookcase_json/uuid.bak");
        if (!uuidFile.exists()) {
            try {
                uuidFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                uuidFile.delete();
                uuidFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OutputStream out = null;
        String uuidJson = SharedPreUtils.getString("uuid");
        try {
            out = new DataOutputStream(new FileOutputStream(Environment.getExternalStorageDirectory() + "/bookcase_json/" + "uuid.bak"));
            // getBytes uses the platform default charset and adds no length prefix, which is why
            // readBookRecord reads this file with readLine rather than readUTF.
            out.write(uuidJson.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //发送权限申请返回
    private void sendPermissionLog() {
        // The outcome of the Single is discarded: all three callbacks are empty, so a failed send
        // is neither logged nor retried.
        LogRepository.getInstance().sendPermissionLog("gender")
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Void object) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void goToMainActivity() {
        // Flags are written before the launch; finish drops this screen so going back from
        // MainActivity does not return here.
        SharedPreUtils.putBoolean("is_first_use", false);
        SharedPreUtils.putBoolean("islao", true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("nofalsh", true);
        startActivitySafely(this, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back does not close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) // 按下的如果是BACK
        {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns quietly on a null intent; otherwise it logs a fixed trace line and starts the
     * activity from the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
