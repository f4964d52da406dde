/*
 * Runs the app's two-tab home screen, starts an update check and shows a first-run privacy notice.
 * onCreate sets up the window, binds the two tab views, then adds both fragments to one container
 * and keeps only one visible; tab clicks go through tabClick, which hides the current fragment,
 * shows the chosen one and moves the selected state. One second after creation an update request
 * goes out through the shared dispatcher, and urlRequestEnd compares dotted version strings and
 * posts an update dialog when the server's version is higher. The back key needs two presses
 * within two seconds to finish the activity.
 */
package com.zy.wealthalliance.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.UpdateDo;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.fragment.IndexFragment;
import com.zy.wealthalliance.fragment.MeFragment;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.AppUtils;
import com.zy.wealthalliance.utils.LogUtils;
import com.zy.wealthalliance.view.UpdateDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps currentIndex and selectedIndex as positions that index both the fragments array and
 * tabViews, which share the same 0/1 order; request results arrive through the overridden
 * urlRequest* callbacks.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index of the tab now shown; starts at 0 to match the fragment initFragments shows first.
     */
    private int currentIndex = 0;
    /**
     * Index picked by the last tabClick; it keeps its old value when a clicked view matches no
     * tab, which then equals currentIndex, so nothing switches.
     */
    private int selectedIndex;
    public FragmentManager fragmentManager;
    @Bind(R.id.re_main)
    RelativeLayout re_main;
    @Bind(R.id.re_me)
    RelativeLayout re_me;
    /**
     * Time in ms of the last back press that showed the exit hint; it is 0 until then, so the
     * first press always shows the hint.
     */
    private long lastBackPressTime;
    /**
     * Holds the most recently created instance; it is set in onCreate.
     */
    public static MainActivity instance;//主页
    /**
     * Created with the activity, so it is bound to that thread's looper and runnables posted here
     * run there; it carries the delayed update request and the update dialog.
     */
    public Handler handler = new Handler();
    //首页
    public IndexFragment indexFragment;
    //我
    private MeFragment meFragment;


    /**
     * Tab position to tab view; keys 0 and 1 line up with the indices of the fragments array.
     */
    private Map<Integer, View> tabViews;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_main);
        instance = this;
        // Only schedules a request one second out, so calling it before the views are bound does
        // not touch them.
        requestUpdateInfo();
        // Must follow setContentView, since binding looks up re_main and re_me in the inflated
        // layout, and must come before initFragments, which puts those views into tabViews.
        ButterKnife.bind(this);

        initFragments();

        // ISFIRST reads as true when it was never stored, so a fresh install shows the notice.
        if (AppPreferences.getInstance().getBoolean(AppPreferences.PrefKey.ISFIRST, true)) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("用户隐私协议"); // 使用中文标题
        String content ="一、特别提示\n" +
                "在此特别提醒您（用户）在注册成为本软件用户之前，请认真阅读本《本软件用户隐私声明》（以下简称“协议”），确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。除非您接受本协议所有条款，否则您无权注册、登录或使用本协议所涉服务。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。\n" +
                "\n" +
                "本协议约定本软件与用户之间关于“本软件”服务（以下简称“服务”）的权利义务。“用户”是指注册、登录、使用本服务的个人。本协议可由本软件随时更新，更新后的协议条款一旦公布即代替原来的协议条款，恕不再另行通知，用户可在本APP中查阅最新版协议条款。在修改协议条款后，如果用户不接受修改后的条款，请立即停止使用本软件提供的服务，用户继续使用本软件提供的服务将被视为接受修改后的协议。\n" +
                "\n" +
                "二、账号注册\n" +
                "1、 用户在使用本服务前需要注册一个“本软件”账号。“本软件”账号应当使用\n" +
                "\n" +
                "手机号码绑定注册，请用户使用尚未与“本软件”账号绑定的手机号码，以及未被本软件根据本协议封禁的手机号码注册“本软件”账号。本软件可以根据用户需求或产品需要对账号注册和绑定的方式进行变更，而无须事先通知用户。\n" +
                "\n" +
                "2、 如果注册申请者有被本软件封禁的先例或涉嫌虚假注册及滥用他人名义注册，及其他不能得到许可的理由，本软件将拒绝其注册申请。\n" +
                "\n" +
                "3、 鉴于“本软件”账号的绑定注册方式，您同意本软件在注册时将允许您的手机号码及手机设备识别码等信息用于注册。\n" +
                "\n" +
                "4、 在用户注册及使用本服务时，本软件需要搜集能识别用户身份的个人信息以便本软件可以在必要时联系用户，或为用户提供更好的使用体验。本软件搜集的信息包括但不限于用户的姓名、地址；本软件同意对这些信息的使用将受限于第三条用户个人隐私信息保护的约束。\n" +
                "\n" +
                "三、账户安全\n" +
                "1、 用户一旦注册成功，成为本软件的用户，将得到一个用户名和密码，并有权利使用自己的用户名及密码随时登陆本软件。\n" +
                "\n" +
                "2、 用户对用户名和密码的安全负全部责任，同时对以其用户名进行的所有活动和事件负全责。\n" +
                "\n" +
                "3、 用户不得以任何形式擅自转让或授权他人使用自己的本软件用户名。\n" +
                "\n" +
                "4、 如果用户泄漏了密码，有可能导致不利的法律后果，因此不管任何原因导致用户的\n" +
                "\n" +
                "密码安全受到威胁，应该立即和本软件客服人员取得联系，否则后果自负。\n" +
                "\n" +
                "四、用户声明与保证\n" +
                "1、 用户承诺其为具有完全民事行为能力的民事主体，且具有达成交易履行其义务的能力。\n" +
                "\n" +
                "2、 用户有义务在注册时提供自己的真实资料，并保证诸如手机号码、姓名、所在地区\n" +
                "\n" +
                "等内容的有效性及安全性，保证本软件工作人员可以通过上述联系方式与用户取得联系。同时，用户也有义务在相关资料实际变更时及时更新有关注册资料。\n" +
                "\n" +
                "3、 用户通过使用本软件的过程中所制作、上载、复制、发布、传播的任何内容，包\n" +
                "\n" +
                "括但不限于账号头像、名称、用户说明等注册信息及认证资料，或文字、语音、图片、视频、图文等发送、回复和相关链接页面，以及其他使用账号或本服务所产生的内容，不得违反国家相关法律制度，包含但不限于如下原则：\n" +
                "\n" +
                "（1） 反对宪法所确定的基本原则的；\n" +
                "\n" +
                "（2） 危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；\n" +
                "\n" +
                "（3） 损害国家荣誉和利益的；\n" +
                "\n" +
                "（4） 煽动民族仇恨、民族歧视，破坏民族团结的；\n" +
                "\n" +
                "（5） 破坏国家宗教政策，宣扬邪教和封建迷信的；\n" +
                "\n" +
                "（6） 散布谣言，扰乱社会秩序，破坏社会稳定的；\n" +
                "\n" +
                "（7） 散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；\n" +
                "\n" +
                "（8） 侮辱或者诽谤他人，侵害他人合法权益的；\n" +
                "\n" +
                "（9） 含有法律、行政法规禁止的其他内容的。\n" +
                "\n" +
                "4、用户不得利用“本软件”账号或本服务制作、上载、复制、发布、传播下干扰\n" +
                "\n" +
                "“本软件”正常运营，以及侵犯其他用户或第三方合法权益的内容：\n" +
                "\n" +
                "（1） 含有任何性或性暗示的；\n" +
                "\n" +
                "（2） 含有辱骂、恐吓、威胁内容的；\n" +
                "\n" +
                "（3） 含有骚扰、垃圾广告、恶意信息、诱骗信息的；\n" +
                "\n" +
                "（4） 涉及他人隐私、个人信息或资料的；\n" +
                "\n" +
                "（5） 侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的；\n" +
                "\n" +
                "（6） 含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权益内容的信息。\n" +
                "\n" +
                "五、服务内容\n" +
                "1、本软件具体服务内容由本软件根据实际情况提供，包括但不限于：\n" +
                "\n" +
                "（1） 在线咨询服务；\n" +
                "\n" +
                "（2） 服务商收入结算和用户支付费用：具体金额以本软件产生的统计数据为准。\n" +
                "\n" +
                "（3）\n" +
                "\n" +
                "2、 本软件有权随时审核或删除用户发布/传播的涉嫌违法或违反社会主义精神文明，或者被本软件认为不妥当的内容（包括但不限于文字、语音、图片、视频、图文等）。\n" +
                "\n" +
                "3、 所有发给用户的通告及其他消息都可通过APP或者用户所提供的联系方式发送。\n" +
                "\n" +
                "六、服务的终止\n" +
                "1、在下列情况下，本软件有权终止向用户提供服务：\n" +
                "\n" +
                "（1） 在用户违反本服务协议相关规定时，本软件有权终止向该用户提供服务。如该\n" +
                "\n" +
                "用户再一次直接或间接或以他人名义注册为用户的，一经发现，本软件有权直接单方面终止向该用户提供服务；\n" +
                "\n" +
                "（2） 如本软件通过用户提供的信息与用户联系时，发现用户在注册时填写的联系方\n" +
                "\n" +
                "式已不存在或无法接通，本软件以其它联系方式通知用户更改，而用户在三个工作日内仍未能提供新的联系方式，本软件有权终止向该用户提供服务；\n" +
                "\n" +
                "（3） 用户不得通过程序或人工方式进行刷量或作弊，若发现用户有作弊行为，本软件将立即终止服务，并有权扣留账户内金额；\n" +
                "\n" +
                "（4） 一旦本软件发现用户提供的数据或信息中含有虚假内容，本软件有权随时终止向该用户提供服务；\n" +
                "\n" +
                "（5） 本服务条款终止或更新时，用户明示不愿接受新的服务条款；\n" +
                "\n" +
                "（6） 其它本软件认为需终止服务的情况。 2、服务终止后，本软件没有义务为用户保留原账号中或与之相关的任何信息，或转\n" +
                "\n" +
                "发任何未曾阅读或发送的信息给用户或第三方。\n" +
                "\n" +
                "七、服务的变更、中断\n" +
                "1、 鉴于网络服务的特殊性，用户需同意本软件会变更、中断部分或全部的网络服\n" +
                "\n" +
                "务，并删除（不再保存）用户在使用过程中提交的任何资料，而无需通知用户，也无需对任何用户或任何第三方承担任何责任。\n" +
                "\n" +
                "2、 本软件需要定期或不定期地对提供网络服务的平台进行检测或者更新，如因此类\n" +
                "\n" +
                "情况而造成网络服务在合理时间内的中断，本软件无需为此承担任何责任。\n" +
                "\n" +
                "八、服务条款修改\n" +
                "1、 本软件有权随时修改本服务条款的任何内容，一旦本服务条款的任何内容发生变动，本软件将会通过适当方式向用户提示修改内容。\n" +
                "\n" +
                "2、 如果不同意本软件对本服务条款所做的修改，用户有权停止使用网络服务。\n" +
                "\n" +
                "3、 如果用户继续使用网络服务，则视为用户接受本软件对本服务条款所做的修改。\n" +
                "\n" +
                "九、免责与赔偿声明\n" +
                "1、 若本软件已经明示其服务提供方式发生变更并提醒用户应当注意事项，用户未按要求操作所产生的一切后果由用户自行承担。\n" +
                "\n" +
                "2、 用户明确同意其使用本软件所存在的风险将完全由其自己承担，因其使用本软件而产生的一切后果也由其自己承担。\n" +
                "\n" +
                "3、 用户同意保障和维护本软件及其他用户的利益，由于用户在使用本软件有违\n" +
                "\n" +
                "法、不真实、不正当、侵犯第三方合法权益的行为，或用户违反本协议项下的任何条款而给本软件及任何其他第三方造成损失，用户同意承担由此造成的损害赔偿责任。\n" +
                "\n" +
                "十、隐私声明\n" +
                "1、适用范围：\n" +
                "\n" +
                "（1） 在用户注册本软件账户时，根据要求提供的个人注册信息；\n" +
                "\n" +
                "（2） 在用户使用本软件，或访问其相关网页时，本软件自动接收并记录的用户浏\n" +
                "\n" +
                "览器上的服务器数值，包括但不限于IP地址等数据及用户要求取用的网页记录。 2、信息使用：\n" +
                "\n" +
                "（1） 本软件不会向任何人出售或出借用户的个人信息，除非事先得到用户的许可。\n" +
                "\n" +
                "（2） 本软件亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播用户的\n" +
                "\n" +
                "个人信息。任何用户如从事上述活动，一经发现，本软件有权立即终止与该用户的服务协议，查封其账号。\n" +
                "\n" +
                "（3） 为达到服务用户的目的，本软件可能通过使用用户的个人信息，向用户提供服\n" +
                "\n" +
                "务，包括但不限于向用户发出产品和服务信息，或者与本软件合作伙伴共享信息以便他们向用户发送有关其产品和服务的信息。\n" +
                "\n" +
                "3、信息披露：用户的个人信息将在下述情况下部分或全部被披露：\n" +
                "\n" +
                "（1） 经用户同意，向第三方披露；\n" +
                "\n" +
                "（2） 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                "\n" +
                "（3） 如果用户出现违反中国有关法律或者网站政策的情况，需要向第三方披露；\n" +
                "\n" +
                "（4） 为提供用户所要求的产品和服务，而必须和第三方分享用户的个人信息；\n" +
                "\n" +
                "（5） 其它本软件根据法律或者网站政策认为合适的披露；\n" +
                "\n" +
                "（6） 用户使用本软件时提供的银行账户信息，本软件将严格履行相关保密约定。\n" +
                "\n" +
                "十一、其他\n" +
                "\n" +
                "1、 本软件郑重提醒用户注意本协议中免除本软件责任和限制用户权利的条款，请用户仔细阅读，自主考虑风险。未成年人应在法定监护人的陪同下阅读本协议。\n" +
                "\n" +
                "2、 本协议的效力、解释及纠纷的解决，适用于中华人民共和国法律。若用户和本软件之间发生任何纠纷或争议，首先应友好协商解决，协商不成的，用户同意将纠纷或争议提交本软件住所地有管辖权的人民法院管辖。\n" +
                "\n" +
                "3、 本协议的任何条款无论因何种原因无效或不具可执行性，其余条款仍有效，对双方具有约束力。\n" +
                "\n" +
                "4、 本协议从2018年10月1日起适用。  ";
        builder.setMessage(content);
        // Only this button clears ISFIRST; closing the dialog another way leaves the flag true, so
        // the notice shows again on the next launch.
        builder.setPositiveButton("我了解了！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 保存第一启动标志位
                AppPreferences.getInstance().putBoolean(AppPreferences.PrefKey.ISFIRST, false);
            }
        });
        builder.show();


    }
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        tabViews = new HashMap<Integer, View>();
        indexFragment = new IndexFragment();
        meFragment = new MeFragment();
        fragments = new Fragment[]{indexFragment, meFragment};
        // Using the current size as the key gives re_main key 0 and re_me key 1, the same order as
        // the fragments array.
        tabViews.put(tabViews.size(), re_main);
        tabViews.put(tabViews.size(), re_me);
        // Clears both tabs before tab 0 is marked selected, so exactly one tab starts selected.
        resetTabs();
        tabViews.get(0).setSelected(true);
        // Both fragments are put into the same container in one transaction under fixed tags;
        // meFragment goes through hide() and indexFragment through show(), matching tab 0 as selected.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, indexFragment, "IndexFragment")
                .add(R.id.fragment_container, meFragment, "MeFragment")
                .hide(meFragment)
                .show(indexFragment)
                .commit();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the matching call in onPause, so the analytics agent gets this screen's
        // resume and pause.
        MobclickAgent.onResume(this);

    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
    private void resetTabs() {
        this.re_main.setSelected(false);
        this.re_me.setSelected(false);

    }

    /**
     * Forwards to tabClick unchanged.
     */
    public void onTabClicked(View view) {
        tabClick(view);
    }

    /**
     * Maps the clicked view to a tab index and switches only when that index differs from
     * currentIndex. A null view picks tab 0: with tab 1 showing, tabClick(null) hides MeFragment,
     * shows IndexFragment and selects re_main.
     */
    public void tabClick(View view) {
        final int viewId = view == null ? -1 : view.getId();
        for (int i = 0; i < tabViews.size(); i++) {
            // The null check sits inside the loop, so it only takes effect while tabViews has
            // entries.
            if (viewId == -1) {
                selectedIndex = 0;
                break;
            }
            if (viewId == tabViews.get(i).getId()) {
                selectedIndex = i;
                break;
            }
        }
        // Clicking the tab already shown leaves fragments and selection untouched.
        if (currentIndex != selectedIndex) {
            // Clears both tabs; the guarded setSelected calls below then set only the new one.
            resetTabs();
            // Same pairing as in initFragments: the outgoing fragment goes through hide() and the
            // incoming one through show(), committed together.
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (currentIndex >= 0 && currentIndex < fragments.length) {
                fragmentTransaction.hide(fragments[currentIndex]);
            }
            // Hide and show go out in one commit, which the fragment manager runs asynchronously,
            // so the visible swap happens after this method returns.
            fragmentTransaction.show(fragments[selectedIndex]).commit();
            if (currentIndex >= 0 && currentIndex < tabViews.size()) {
                tabViews.get(currentIndex).setSelected(false);
            }
            if (selectedIndex >= 0 && selectedIndex < tabViews.size()) {
                tabViews.get(selectedIndex).setSelected(true);
            }
            // Stored last so the next click compares against the tab now shown.
            currentIndex = selectedIndex;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=5000 with lastBackPressTime 0 differs by 5000, which is over
            // 2000, so it shows the hint and stores 5000; a press at t=6500 differs by 1500 and
            // finishes the activity.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // The back key is consumed in both branches, so default back handling never runs for
            // it; other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Last update info from the server; showUpdateDialog's runnable reads it when it runs, not
     * when it is posted.
     */
    UpdateDo updateInfo;

    @Override
    public void urlRequestStart(Object callBackResult) {

    }
    @Override
    public void urlRequest(Object callBackResult) {

    }

    @Override
    public void urlRequestAbort(Object callBackResult) {

    }
    /**
     * Acts only on action 10034, the same id requestUpdateInfo sends; other actions ending here
     * are ignored.
     */
    @Override
    public void urlRequestEnd(CallBackResult callBackResult) {
        // 10034: 检查更新请求
        if (callBackResult.requestAction == 10034) {
            if (callBackResult.obj != null) {
                // The cast expects the dispatcher to deliver an UpdateDo for this action.
                updateInfo = (UpdateDo) callBackResult.obj;
                if (updateInfo != null) {
                    String localVersion = AppUtils.getAppVersionName(this); // 获取本地版本
                    String remoteVersion = updateInfo.getAndroidversion(); // 获取服务器上的最新版本

                    // The dialog appears only when the server version is strictly higher; equal,
                    // older or unparsable versions show nothing.
                    if (isVersionLower(localVersion, remoteVersion)) { // 本地版本小于远程版本
                        showUpdateDialog();
                    }
                }
            }
        }
    }
    /**
     * Compares dotted versions part by part as integers, so for "1.9" against "1.10" the first
     * parts tie at 1, then 9 < 10 gives true, where a string compare would put "1.9" after "1.10".
     * It returns false when the versions are equal or local is higher, and also when any part is
     * not an integer or either string is null, because the exception is caught.
     */
    private static boolean isVersionLower(String localVersion, String remoteVersion) {
        try {
            String[] localParts = localVersion.split("\\.");
            String[] remoteParts = remoteVersion.split("\\.");
            // A part one version lacks counts as 0, so "1.2" is lower than "1.2.1".
            for (int i = 0; i < Math.max(localParts.length, remoteParts.length); i++) {
                int localPart = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
                int remotePart = i < remoteParts.length ? Integer.parseInt(remoteParts[i]) : 0;
                if (localPart < remotePart) return true;
                if (localPart > remotePart) return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false; // 版本相等或解析出错
    }


    @Override
    public void urlRequestException(CallBackResult callBackResult) {
        // Only closes the progress dialog; a failed update check shows nothing else to the user.
        dismissProgressDialog();
    }



    /**
     * Waits one second on the handler, then sends action 10034 with an empty parameter map; 10034
     * is the id urlRequestEnd checks.
     */
    private void requestUpdateInfo() {
        AppUtils.getAppVersionName(this);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> paramMap = new HashMap<String, String>();
                RequestDispatcher.getInstance().dispatch(MainActivity.this, paramMap, MainActivity.this, 10034, 2, 0);
            }
        }, 1000);
    }

    /**
     * 显示升级框
     */
    private void showUpdateDialog() {

        // Posted to the handler, so the dialog is built and shown on the handler's thread, using
        // updateInfo as it is at that moment.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built on each call, with the handler and the current updateInfo.
                UpdateDialog updateDialog = new UpdateDialog(MainActivity.this, handler, updateInfo);
                try {
                    // If showing fails, the error is logged and the user is told the update check
                    // failed.
                    updateDialog.show();
                } catch (Exception e) {
                    // The error goes to the log under the update-check tag, and the user then gets
                    // a short failure message.
                    LogUtils.error("REQUEST_ACTION_CHECK_UPDATE", "检查更新失败：" + e.toString());
                    showToast("检查更新失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
