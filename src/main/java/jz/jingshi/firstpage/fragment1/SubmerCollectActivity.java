/*
 * Shows one of two collection pages in a single content area and switches between them as the
 * radio group's checked button changes, while the back image closes the screen. onCreate calls
 * init, which creates both fragments once, commits the new-collect page as the first content and
 * only then registers the listeners. Each later check change commits a replace transaction that
 * reuses the same fragment instances and the one FragmentManager kept in fm.
 */
package jz.jingshi.firstpage.fragment1;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Date;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragmentActivity;
import jz.jingshi.firstpage.fragment1.fragment.ListPotentialFragment;
import jz.jingshi.firstpage.fragment1.fragment.NewCollectFragment;

public class SubmerCollectActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{

    private RadioButton listPotential,newCollect;
    private ImageView ivBlack;
    private FragmentManager fm;
    private ListPotentialFragment listPotentialFragment;
    private NewCollectFragment newCollectFragment;
    private RadioGroup collect_radiogroup;
    private Date bt;
    private Date et;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submer_collect);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
    }
    /**
     * Both fragments are built once here and kept in fields, so switching back and forth
     * re-attaches the same instances instead of creating new ones.
     */
    public void init(){

        listPotentialFragment = new ListPotentialFragment();

        listPotential = (RadioButton)findViewById(R.id.listPotential);
        newCollect = (RadioButton)findViewById(R.id.newCollect);
        collect_radiogroup = (RadioGroup)findViewById(R.id.collect_radiogroup);
        ivBlack = (ImageView)findViewById(R.id.ivBlack);

        // The first content is always the new-collect page; the list page is attached only after
        // its radio button is checked.
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        newCollectFragment = new NewCollectFragment();
        ft.replace(R.id.collect_content, newCollectFragment);
        ft.commit();

        // Registered after fm is assigned, because onCheckedChanged begins its transaction on fm.
        collect_radiogroup.setOnCheckedChangeListener(this);
        ivBlack.setOnClickListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction ft = fm.beginTransaction();
        // An id matching neither case commits an empty transaction, which leaves the current page
        // in place.
        switch (checkedId){
            case R.id.newCollect:
                ft.replace(R.id.collect_content,newCollectFragment);
                break;
            case R.id.listPotential:
                ft.replace(R.id.collect_content,listPotentialFragment);
                break;


        }
        ft.commit();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ivBlack:
                finish();
                break;

        }

    }
}
