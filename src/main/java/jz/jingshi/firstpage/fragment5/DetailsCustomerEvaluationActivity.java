/*
 * Opens the customer survey page for one order in a WebView. The order ID from the launching
 * intent is appended to a test or production base URL, chosen by G.isTest(). The activity itself
 * is exposed to page scripts as "android" on API 17 and above. Each later navigation re-checks the
 * host through isSurveyPage to decide whether that interface stays attached.
 */
package jz.jingshi.firstpage.fragment5;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.global.G;

public class DetailsCustomerEvaluationActivity extends BaseActivity {
    public WebView customerWebview;
    public String cfdId;
    /**
     * Both bases end in the query key, so appending cfdId yields the full page address.
     */
    public static String CUSTOMER_URL = "http://survey.example/Investigation.aspx?orderId=";
    public static String CUSTOMER_URLFORM = "http://survey-test.example/Investigation.aspx?orderId=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_customer_evaluation);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        getTypeId();
        load();
    }

    public void init() {
        customerWebview = (WebView) findViewById(R.id.customerWebview);
    }

    public void getTypeId() {
        //获取接收的数据
        HashMap<String, Object> typeMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // The caller must pass a HashMap under "_map" with a String "cfdId". If the ID is absent,
        // the concatenation in load appends "null".
        cfdId = (String) typeMap.get("cfdId");
    }

    public void load() {
        WebSettings webSettings = customerWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (G.isTest()) {
            customerWebview.loadUrl(CUSTOMER_URLFORM + cfdId);
        } else {
            customerWebview.loadUrl(CUSTOMER_URL + cfdId);
        }
        // The interface is attached only from API 17 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            customerWebview.addJavascriptInterface(this, "android");
        }
        customerWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages on the same host as the chosen survey base keep the "android"
                // interface. Any other host, or any load below API 17, has it removed. Returning
                // true after loadUrl means the WebView handles every link itself instead of
                // handing it to another app.
                if (isSurveyPage(url) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    customerWebview.addJavascriptInterface(DetailsCustomerEvaluationActivity.this, "android");
                } else {
                    customerWebview.removeJavascriptInterface("android");
                }
                customerWebview.loadUrl(url);
                return true;
            }
        });
    }

    private boolean isSurveyPage(String url) {
        // A null URL or one without a host gives false. The host match ignores case, so
        // "Survey.Example" matches "survey.example".
        String host = url == null ? null : Uri.parse(url).getHost();
        String surveyHost = Uri.parse(G.isTest() ? CUSTOMER_URLFORM : CUSTOMER_URL).getHost();
        return host != null && host.equalsIgnoreCase(surveyHost);
    }
}
