/*
 * Shows the signed-in user's profile introduction and the app's cache size, and lets the user edit
 * the introduction or clear the cache. Tapping the introduction row opens an input dialog whose
 * text is posted to the server through updateIntroduce. Tapping the cache row, once confirmed,
 * starts a background clearCache task. That task reports back through the main-thread handler,
 * which refreshes the size label.
 */
package jz.jingshi.firstpage.fragment4.jump;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.dialog.IntroductAlert;
import jz.jingshi.firstpage.dialog.ScavengCachingAlert;
import jz.jingshi.firstpage.fragment4.entity.UploadPhotoEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.S;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.util.json.JZLoader;
import jz.jingshi.view.CacheDataManager;

import org.json.JSONObject;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both labels are filled by getIntroduceData after init has bound them, so init must run
     * first.
     */
    private TextView tvIntroduct, scaveng_caching;
    private LinearLayout llIntroduct, llScaveng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        getIntroduceData();
    }

    public void init() {
        tvIntroduct = (TextView) findViewById(R.id.tvIntroduct);
        scaveng_caching = (TextView) findViewById(R.id.scaveng_caching);

        llIntroduct = (LinearLayout) findViewById(R.id.llIntroduct);
        llScaveng = (LinearLayout) findViewById(R.id.llScaveng);
        llIntroduct.setOnClickListener(this);
        llScaveng.setOnClickListener(this);
    }

    public void getIntroduceData() {
        // An empty or null stored introduction shows a placeholder text instead of a blank label.
        if (TextUtils.isEmpty(G.getIntroduce())) {
            tvIntroduct.setText("未填写");
        } else {
            tvIntroduct.setText(G.getIntroduce());
        }
        // Measuring the cache can throw. The exception is only logged, and the label keeps
        // whatever the layout gave it.
        try {
            scaveng_caching.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llScaveng:
                new ScavengCachingAlert(PersonalCenterActivity.this, new ScavengCachingAlert.OnYesButtonLisenter() {
                    @Override
                    public void yes() {
                        // Clearing and re-measuring the cache run on a new thread so the
                        // two-second wait in clearCache does not block the UI.
                        new Thread(new PersonalCenterActivity.clearCache()).start();
                    }
                }, null).show();
                break;
            case R.id.llIntroduct:
                new IntroductAlert(PersonalCenterActivity.this, new IntroductAlert.OnYesButtonLisenter() {
                    @Override
                    public void yes(String back) {
                        // Empty input sends nothing and only prompts the user again.
                        if (TextUtils.isEmpty(back)) {
                            toast("请输入新的简介信息");
                        } else {
                            updateIntroduce(back);
                            // The label shows the new text at once, before the server answers, and
                            // keeps it even if the upload fails.
                            tvIntroduct.setText(back);
                        }
                    }
                }, null).show();
                break;
        }
    }

    public void updateIntroduce(String info) {
        // The body carries an empty photo and the new text as remarks. EncryptId is the MD5 helper
        // applied to the user ID alone.
        HashMap<String, Object> data = new HashMap<>();
        data.put("cfdEmployeeId", G.getUserID());
        data.put("cfdPhoto", "");
        data.put("cfdRemarks", info);
        data.put("type", T.FAIL);
        data.put("EncryptId", G.setMd5Data(G.getUserID()));
        GetNetData.Post(U.UPLOAD_EMPLOYEE_PTOTO, data, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    UploadPhotoEntity uploadPhotoEntity = JZLoader.load(object, UploadPhotoEntity.class);
                    // Result arrives as a string, so the numeric success code is turned into a
                    // string before comparing.
                    if (TextUtils.equals(T.SUCCESS + "", uploadPhotoEntity.Result)) {
                        toast(uploadPhotoEntity.Msg);
                        // The text is saved locally under T.INTRODUCE only when the server reports
                        // success. A failure only shows the server's message.
                        S.setS(T.INTRODUCE, info);
                    } else {
                        toast(uploadPhotoEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                toast("请检查网络连接");
            }
        });
    }

    /**
     * Runs off the main thread, so it must not touch views and signals the handler instead.
     */
    class clearCache implements Runnable {
        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(PersonalCenterActivity.this);
                // Waits two seconds after clearing before measuring again.
                Thread.sleep(2000);
                // A message is posted only when the new size string starts with "0". Otherwise
                // nothing is posted and the label keeps its old value. Any exception ends the task
                // silently.
                if (CacheDataManager.getTotalCacheSize(PersonalCenterActivity.this).startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    toast("清理完成");
                    try {
                        scaveng_caching.setText(CacheDataManager.getTotalCacheSize(PersonalCenterActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
