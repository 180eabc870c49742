/*
 * Takes a phone number and password and posts them with a device id and the G.setMd5Data value of
 * all three to the login endpoint, then parses the JSON answer into a StoreEntity. A failed Result
 * shows the server's Msg. A single row logs in at once, while several rows open a store picker
 * whose choice is matched back by store id. login writes the chosen row under the T keys before
 * starting the main screen and closing itself.
 */
package jz.jingshi.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.UUID;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.dialog.JSStoreNameAlert;
import jz.jingshi.global.G;
import jz.jingshi.global.S;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.login.entity.StoreEntity;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.util.json.JZLoader;

/**
 * Logs in with phone and password. The answer's employee row (or the row of the store picked
 * when there are several) is stored for G, then the main screen opens.
 */
public class JSLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phone;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBarColor(R.color.head_red);
        checkDeviceHasNavigationBar(this);
        phone = (EditText) findViewById(R.id.phone);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed, so input made only of spaces counts as empty and is refused
        // before any request is sent.
        String tel = phone.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(pwd)) {
            toast("请输入手机号和密码");
            return;
        }
        // The device id is made once and kept; the server answers it back as AppID, which the
        // screens compare with it to find a login made elsewhere.
        String cid = G.getCID();
        if (TextUtils.isEmpty(cid)) {
            cid = UUID.randomUUID().toString();
            S.setS(T.CID, cid);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("cfdMotel", tel);
        map.put("cfdPassword", pwd);
        map.put("cid", cid);
        // EncryptId is computed from tel, pwd and cid joined in that order with no separator, so
        // the server must join them the same way.
        map.put("EncryptId", G.setMd5Data(tel + pwd + cid));
        GetNetData.Post(U.LOGIN, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse r) {
                // A body that is not a JSON object is dropped without any message, so the user
                // sees nothing happen.
                if (!r.typeIsJsonObject()) {
                    return;
                }
                final StoreEntity entity = JZLoader.load(r.getJsonObject(), StoreEntity.class);
                // Result is compared as text with "1", the string form of SUCCESS; a null Result
                // fails the check and Msg is shown.
                if (!TextUtils.equals(T.SUCCESS + "", entity.Result)) {
                    toast(entity.Msg);
                } else if (entity.data.size() == 1) {
                    login(entity.data.get(0));
                } else {
                    final JSStoreNameAlert alert = new JSStoreNameAlert(JSLoginActivity.this);
                    alert.setData(entity);
                    alert.setOnItemClickListener(new JSStoreNameAlert.OnItemClickListener() {
                        @Override
                        public void onItemClick(String FenDianName, String storeId) {
                            // The picker reports only a name and an id, so the row is found again
                            // by ifdFendianId. The first match wins, and an id with no match
                            // leaves the dialog open.
                            for (StoreEntity.Store store : entity.data) {
                                if (TextUtils.equals(storeId, store.ifdFendianId)) {
                                    alert.dismiss();
                                    login(store);
                                    return;
                                }
                            }
                        }
                    });
                    alert.show();
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError e) {
                toast("请检查网络连接");
            }
        });
    }

    private void login(StoreEntity.Store store) {
        // Ten values of the chosen row overwrite what an earlier login stored. A null field passed
        // to putString removes that key, so S.getS later returns an empty string for it.
        S.setS(T.USERID, store.cfdEmployeeId);
        S.setS(T.EMPLOYEENAME, store.cfdEmployeeName);
        S.setS(T.FENDIANID, store.ifdFendianId);
        S.setS(T.FENDIANNAME, store.cfdFendianName);
        S.setS(T.TYPEWORK, store.ifdTypeWork);
        S.setS(T.STOREMANAGER, store.cfdStoreManager);
        S.setS(T.HEADPHOTO, store.cfdHeadPhoto);
        S.setS(T.INTRODUCE, store.cfdIntroduce);
        S.setS(T.CFDTEL, store.cfdMotel);
        S.setS(T.APPID, store.AppID);
        // JSMainActivity reads PageType as a plain extra, not from "_map".
        Intent intent = new Intent("android.intent.action.JSMAINACTIVITY");
        intent.putExtra("PageType", T.LoginPage);
        startActivity(intent);
        // finish removes the login screen, so going back from the main screen does not return
        // here.
        finish();
    }
}
