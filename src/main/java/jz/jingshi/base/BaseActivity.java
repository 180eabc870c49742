package jz.jingshi.base;

/**
 * Base of the detail screens that host no fragments; the same as BaseFragmentActivity.
 */
public class BaseActivity extends BaseFragmentActivity {
}
