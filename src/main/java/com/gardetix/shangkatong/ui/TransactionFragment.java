/*
 * Lists transactions from the server in pages of 20 rows, with pull-to-refresh, load-more on
 * scroll and a search header. A search by card code, mobile or name, or a date range picked
 * through SystemTimeActivity (request 1047) or JiaoyiTimeSelectActivity (request 1063), updates
 * the shared filter fields and calls findData, which resets to page 1 and reloads. getDatas builds
 * each request from those fields and pageindex; its callbacks either replace or append to datas,
 * feed the adapter, and undo the page step when a load-more fails. Tapping a row opens its detail
 * screen, and a 2000 result from there triggers a refresh.
 */
package com.gardetix.shangkatong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.adapter.ChaxunAdapter;
import com.gardetix.shangkatong.ui.base.BaseFragment;
import com.gardetix.shangkatong.ui.jiaoyi.JiaoyiDetailActivity;
import com.gardetix.shangkatong.ui.jiaoyi.JiaoyiTimeSelectActivity;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionFragment extends BaseFragment {

    @BindView( R.id.header )
    LinearLayout header;
    @BindView( R.id.title_txt )
    TextView titleTxt;
    @BindView( R.id.listview )
    PullToRefreshListView pulllistview;
    @BindView( R.id.progress )
    ProgressBar progress;
    @BindView( R.id.no_data_tishi_txt )
    TextView tishiTxt;
    @BindView( R.id.jiaoyi_header_find_btn )
    ImageButton findBtn;
    @BindView( R.id.jiaoyi_header_find_edit )
    EditText findEdit;
    @BindView( R.id.jiaoyi_header_find_edit_clear )
    RelativeLayout findClear;
    @BindView( R.id.jiaoyi_header_find_clean )
    Button findCleanBtn;
    @BindView( R.id.quanxian_layout )
    LinearLayout quanxianLayout;
    @BindView( R.id.quanxian_txt )
    TextView quanxianTxt;
    @BindView( R.id.jiaoyi_header_find_msg )
    TextView findMsgTxt;

    @BindView( R.id.jiaoyi_header_find_txt_layout )
    LinearLayout findTxt;
    @BindView( R.id.jiaoyi_header_find_edit_layout )
    RelativeLayout findEditLayout;
    @BindView( R.id.jiaoyi_header_find_card )
    TextView findCardTxt;
    @BindView( R.id.jiaoyi_header_find_phone )
    TextView findPhoneTxt;
    @BindView( R.id.jiaoyi_header_find_name )
    TextView findNameTxt;


    /**
     * 1-based page number; getDatas turns it into an offset through PageUtil.getRecordFrom, and
     * failed or empty load-more attempts step it back.
     */
    private int pageindex = 1;
    private JSONObject model;
    private ListView listview;
    private ChaxunAdapter adapter;
    private TextView noDataTxt;
    private View footer;
    /**
     * All rows shown so far, in server order; replaced on a first-page load, appended to on
     * load-more, and indexed directly by the row click handler.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Last day chosen in the date picker, passed back to it so the picker reopens on that day;
     * starts at the current time.
     */
    private long time = DateUtil.getNowTime();
    /**
     * The date range is sent with a request only when both bounds are non-null; the "全部" choice
     * clears both together.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Search filters: every assignment leaves at most one of the three non-empty, and getDatas
     * sends only the first non-empty one in the order card code, mobile, name.
     */
    private String cardCode = "";
    private String mobile = "";
    private String name = "";


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.activity_transaction, null, false );
        // Binding must come before initData, which uses the bound fields; registering with
        // MainActivity lets the request callbacks check vailCurrentFragment before showing a
        // toast.
        unbinder = ButterKnife.bind( this, view );
        ( ( MainActivity ) Objects.requireNonNull( getActivity() ) ).setCurrentFragment( this );
        initData();

        return view;
    }

    @OnClick( {R.id.jiaoyi_header_find_btn, R.id.jiaoyi_header_find_card, R.id.jiaoyi_header_find_phone, R.id.jiaoyi_header_find_name, R.id.jiaoyi_header_find_clean, R.id.jiaoyi_header_find_date, R.id.jiaoyi_header_find_time} )
    public void onclick( View view ) {
        switch ( view.getId() ) {
            // Passes the last chosen day so the picker opens on it; the answer arrives in
            // onActivityResult under 1047.
            case R.id.jiaoyi_header_find_date:
                Intent intent = new Intent();
                intent.setClass( Objects.requireNonNull( getActivity() ), SystemTimeActivity.class );
                intent.putExtra( "title", "选择交易日期" );
                intent.putExtra( "time", time );
                intent.addFlags( Intent.FLAG_ACTIVITY_NO_USER_ACTION );
                startActivityForResult( intent, 1047 );
                getActivity().overridePendingTransition( 0, R.anim.activity_alpha_in );
                break;
            // Range selection answers under 1063 with a "value" label and, unless it is "全部",
            // start and end times.
            case R.id.jiaoyi_header_find_time:
                Intent timeIntent = new Intent();
                timeIntent.setClass( Objects.requireNonNull( getActivity() ), JiaoyiTimeSelectActivity.class );
                timeIntent.addFlags( Intent.FLAG_ACTIVITY_NO_USER_ACTION );
                startActivityForResult( timeIntent, 1063 );
                getActivity().overridePendingTransition( 0, R.anim.activity_alpha_in );
                break;
            // Opening the search only changes visibility and shows the keyboard; no request is
            // made until a search choice is tapped.
            case R.id.jiaoyi_header_find_btn:
                findEditLayout.setVisibility( View.VISIBLE );
                findBtn.setVisibility( View.GONE );
                findCleanBtn.setVisibility( View.VISIBLE );
                UIHelper.showSoftInputMethod( Objects.requireNonNull( getActivity() ), findEdit );
                break;
            case R.id.jiaoyi_header_find_clean:
                findEditLayout.setVisibility( View.GONE );
                findBtn.setVisibility( View.VISIBLE );
                findCleanBtn.setVisibility( View.GONE );
                findEdit.setText( "" );
                UIHelper.hideSoftInputMethod( Objects.requireNonNull( getActivity() ), findEdit.getApplicationWindowToken() );
                // A reload happens only if a filter was active, since clearing an empty search
                // would just repeat the current list.
                if ( TextUtils.isEmpty( cardCode ) && TextUtils.isEmpty( mobile ) && TextUtils.isEmpty( name ) ) {
                    break;
                } else {
                    cardCode = "";
                    mobile = "";
                    name = "";
                    findData();
                }
                break;
            case R.id.jiaoyi_header_find_card:
                // Card codes must be digits and 4 to 20 characters long; for example "123" fails
                // the length test and empties the list without a request. Rejected input leaves
                // the previous filter fields in place, so a later refresh still uses them.
                String cardCodeStr = findEdit.getText().toString();
                if ( !PatternUtil.isNumber( cardCodeStr ) ) {
                    datas = new JSONArray();
                    adapter.notifyDataSetChanged( datas );
                    noDataTxt.setVisibility( View.VISIBLE );
                } else if ( cardCodeStr.length() < 4 ) {
                    datas = new JSONArray();
                    adapter.notifyDataSetChanged( datas );
                    noDataTxt.setVisibility( View.VISIBLE );
                } else if ( cardCodeStr.length() > 20 ) {
                    datas = new JSONArray();
                    adapter.notifyDataSetChanged( datas );
                    noDataTxt.setVisibility( View.VISIBLE );
                } else {
                    cardCode = cardCodeStr;
                    mobile = "";
                    name = "";
                    findData();
                }
                break;
            case R.id.jiaoyi_header_find_phone:
                // A value PatternUtil.isPhone rejects empties the list locally instead of
                // querying.
                String phone = findEdit.getText().toString();
                if ( !PatternUtil.isPhone( phone ) ) {
                    datas = new JSONArray();
                    adapter.notifyDataSetChanged( datas );
                    noDataTxt.setVisibility( View.VISIBLE );
                } else {
                    cardCode = "";
                    mobile = phone;
                    name = "";
                    findData();
                }
                break;
            case R.id.jiaoyi_header_find_name:
                String nameStr = findEdit.getText().toString();
                // Names longer than 20 characters are not sent; any other text, including empty
                // text, becomes the name filter, and an empty name means no filter at all.
                if ( nameStr.length() > 20 ) {
                    datas = new JSONArray();
                    adapter.notifyDataSetChanged( datas );
                    noDataTxt.setVisibility( View.VISIBLE );
                } else {
                    cardCode = "";
                    mobile = "";
                    name = nameStr;
                    findData();
                }
                break;
        }
    }

    /**
     * Common entry for every new search: hides the keyboard and suggestion rows, shows the
     * spinner, and reloads from page 1, replacing the list. The null check skips all of it once
     * the bound views are gone.
     */
    private void findData() {
        if ( findEdit != null ) {
            UIHelper.hideSoftInputMethod( Objects.requireNonNull( getActivity() ), findEdit.getApplicationWindowToken() );
            findTxt.setVisibility( View.GONE );
            showProgress();
            pageindex = 1;
            getDatas( true );
        }
    }

    private void initData() {
        titleTxt.setText( "交易" );

        findEdit.addTextChangedListener( new TextChangeClear( findEdit, findClear ) );
        // The suggestion rows offering card, phone and name searches are rebuilt from the current
        // text on focus, on click and after each edit, so they follow what the field holds.
        findEdit.setOnFocusChangeListener( ( view, hasFocus ) -> {
            if ( hasFocus ) {
                String txt = findEdit.getText().toString();
                if ( !TextUtils.isEmpty( txt ) ) {
                    findTxt.setVisibility( View.VISIBLE );
                    findCardTxt.setText( String.format( "搜索卡号：%s", txt ) );
                    findPhoneTxt.setText( String.format( "搜索手机：%s", txt ) );
                    findNameTxt.setText( String.format( "搜索姓名：%s", txt ) );
                } else {
                    findTxt.setVisibility( View.GONE );
                    findCardTxt.setText( "" );
                    findPhoneTxt.setText( "" );
                    findNameTxt.setText( "" );
                }
            }
        } );
        findEdit.setOnClickListener( view -> {
            String txt = findEdit.getText().toString();
            if ( !TextUtils.isEmpty( txt ) ) {
                findTxt.setVisibility( View.VISIBLE );
                findCardTxt.setText( String.format( "搜索卡号：%s", txt ) );
                findPhoneTxt.setText( String.format( "搜索手机：%s", txt ) );
                findNameTxt.setText( String.format( "搜索姓名：%s", txt ) );
            } else {
                findTxt.setVisibility( View.GONE );
                findCardTxt.setText( "" );
                findPhoneTxt.setText( "" );
                findNameTxt.setText( "" );
            }
        } );
        findEdit.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {

            }

            @Override
            public void onTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {

            }

            @Override
            public void afterTextChanged( Editable editable ) {
                String txt = findEdit.getText().toString();
                if ( !TextUtils.isEmpty( txt ) ) {
                    findTxt.setVisibility( View.VISIBLE );
                    findCardTxt.setText( String.format( "搜索卡号：%s", txt ) );
                    findPhoneTxt.setText( String.format( "搜索手机：%s", txt ) );
                    findNameTxt.setText( String.format( "搜索姓名：%s", txt ) );
                } else {
                    findTxt.setVisibility( View.GONE );
                    findCardTxt.setText( "" );
                    findPhoneTxt.setText( "" );
                    findNameTxt.setText( "" );
                }
            }
        } );
        // Submitting from the keyboard guesses the filter type: text PatternUtil.isPhone accepts
        // becomes the mobile, else all-digit text of 4 to 20 characters becomes the card code,
        // else the text becomes the name, with no 20-character limit here. For example "12345", if
        // not accepted as a phone, is searched as a card code, and "abc" as a name. Empty text
        // clears all filters.
        findEdit.setOnEditorActionListener( ( view, actionId, event ) -> {
            if ( actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND ) {
                String txt = findEdit.getText().toString();
                if ( TextUtils.isEmpty( txt ) ) {
                    cardCode = "";
                    mobile = "";
                    name = "";
                } else {
                    if ( PatternUtil.isPhone( txt ) ) {
                        cardCode = "";
                        mobile = txt;
                        name = "";
                    } else if ( PatternUtil.isNumber( txt ) && txt.length() >= 4 && txt.length() <= 20 ) {
                        cardCode = txt;
                        mobile = "";
                        name = "";
                    } else {
                        cardCode = "";
                        mobile = "";
                        name = txt;
                    }
                }
                UIHelper.hideSoftInputMethod( Objects.requireNonNull( getActivity() ), findEdit.getApplicationWindowToken() );
                findData();
                return true;
            }
            return false;
        } );

        // The permission notice starts hidden and is shown only when the server answers with code
        // 1009.
        quanxianLayout.setVisibility( View.GONE );

        adapter = new ChaxunAdapter( getActivity() );
        listview = pulllistview.getRefreshableView();
        // Header and footer are added before setAdapter; the header holds the "无交易" notice and
        // takes list position 0.
        listview.addHeaderView( getHeaderView() );
        addFooterView();
        listview.setAdapter( adapter );

        listview.setOnItemClickListener( ( AdapterView<?> adapterView, View view, int i, long l ) -> {
            // List positions count the header, so with one header a tap on position 1 maps to
            // datas index 0; taps on the header or footer fall outside the range and are ignored.
            int index = i - listview.getHeaderViewsCount();
            if ( datas.length() <= 0 || index < 0 || index >= datas.length() || getActivity() == null ) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass( getActivity(), JiaoyiDetailActivity.class );
            intent.putExtra( "data", ModelUtil.getModel( datas, index ).toString() );
            intent.addFlags( Intent.FLAG_ACTIVITY_NO_USER_ACTION );
            // Request 1025: a 2000 result from the detail screen triggers a refresh in
            // onActivityResult.
            startActivityForResult( intent, 1025 );
        } );
        // Pull-to-refresh keeps the current filters and date range but starts again from page 1.
        pulllistview.setOnRefreshListener( refreshListView -> {
            pageindex = 1;
            getDatas( true );
        } );
        pulllistview.setOnLastItemVisibleListener( () -> {
            // More pages are requested only while every page asked for came back with 20 rows.
            // This 20 must match recordSize in getDatas.
            if ( datas != null && pageindex * 20 <= datas.length() ) {
                // Example: after page 2 returned 20 rows datas holds 40, so 2*20 <= 40 allows page
                // 3; had it returned 7 rows, 40 > 27 stops further loads. The footer spinner shows
                // while the next page loads.
                pageindex++;
                getDatas( false );
                footer.setVisibility( View.VISIBLE );
            }
        } );
        // Posted so the scroll reset runs after the list has been laid out.
        listview.post( () -> listview.setSelection( 0 ) );
        // The first load shows the spinner and replaces the list, the same steps findData takes.
        showProgress();
        pageindex = 1;
        getDatas( true );
    }

    /**
     * Returns the header that carries the no-data text; without an attached activity there is
     * nothing to inflate and it returns null.
     */
    private View getHeaderView() {
        if ( getActivity() != null ) {
            View view = getActivity().getLayoutInflater().inflate( R.layout.list_no_data_header, null );
            noDataTxt = view.findViewById( R.id.no_data_tishi_txt );
            noDataTxt.setVisibility( View.GONE );
            noDataTxt.setText( "无交易" );
            return view;
        } else {
            return null;
        }
    }

    /**
     * Only the inner footer_view is kept, so load-more can show or hide the spinner row while the
     * footer itself stays in the list.
     */
    private void addFooterView() {
        if ( getActivity() != null ) {
            View template = getActivity().getLayoutInflater().inflate( R.layout.list_more_footer, null );
            footer = template.findViewById( R.id.footer_view );
            listview.addFooterView( template );
        }
    }

    /**
     * type true loads the first page and replaces datas; false appends the next page and rolls
     * pageindex back on a failed or empty answer, so the next scroll asks for the same page again.
     */
    private void getDatas( boolean type ) {
        HttpParamModel param = new HttpParamModel();
        if ( !TextUtils.isEmpty( cardCode ) ) {
            param.add( "cardCode", cardCode );
        } else if ( !TextUtils.isEmpty( mobile ) ) {
            param.add( "mobile", mobile );
        } else if ( !TextUtils.isEmpty( name ) ) {
            param.add( "name", name );
        }
        if ( startTime != null && endTime != null ) {
            param.add( "startTime", startTime );
            param.add( "endTime", endTime );
        }
        // recordSize must stay equal to the 20 used by the load-more check in initData.
        param.add( "recordFrom", "" + PageUtil.getRecordFrom( pageindex ) );
        param.add( "recordSize", "20" );
        httpUtil.postNoVail( Objects.requireNonNull( getActivity() ), getClass().getName(), "https://api.cardshop.example//trans/s/all.htm", param, new HttpResponseHandler() {
            @Override
            public void startSuccess( int function ) {
                // The pulllistview check skips UI work when the response arrives after the views
                // were unbound.
                if ( pulllistview != null ) {
                    hideProgress();
                    UIHelper.hideProgress();
                    pulllistview.onRefreshComplete();
                }
            }

            @Override
            public void onFailure( Object object, int function ) {
                if ( pulllistview != null ) {
                    // Only a load-more has a page step to undo and a footer spinner to hide.
                    if ( !type ) {
                        pageindex -= 1;
                        footer.setVisibility( View.GONE );
                    }
                    if ( ( ( MainActivity ) Objects.requireNonNull( getActivity() ) ).vailCurrentFragment( TransactionFragment.this ) ) {
                        UIHelper.showToast( getActivity(), "网络异常,请稍后再试" );
                    }
                }
            }

            @Override
            public void onError() {
                if ( pulllistview != null ) {
                    if ( ( ( MainActivity ) Objects.requireNonNull( getActivity() ) ).vailCurrentFragment( TransactionFragment.this ) ) {
                        UIHelper.showToast( getActivity(), "数据异常" );
                    }
                }
            }

            @Override
            public void onSuccess( JSONObject msg ) {
                if ( pulllistview != null ) {
                    model = msg;
                    // Code 1001 carries rows in "data", 1004 sends the user to login, 1009
                    // replaces the screen with the server's permission message, and any other code
                    // shows "msgCN" as a toast.
                    if ( ModelUtil.getIntValue( model, "code" ) == 1001 ) {
                        JSONArray array = ModelUtil.getArrayValue( model, "data" );
                        if ( array != null ) {
                            if ( array.length() > 0 ) {
                                noDataTxt.setVisibility( View.GONE );
                            } else {
                                // An empty load-more means the previous page was the last one, so
                                // the page step is undone and the footer hidden; an empty first
                                // page shows the no-data notice instead.
                                if ( !type ) {
                                    pageindex -= 1;
                                    UIHelper.showToast( getActivity(), "无更多数据" );
                                    footer.setVisibility( View.GONE );
                                } else {
                                    noDataTxt.setVisibility( View.VISIBLE );
                                }
                            }
                            // Clearing happens after the emptiness checks but before copying, so a
                            // first-page load replaces the list, while a load-more keeps the
                            // earlier rows and adds the new ones after them.
                            if ( type ) {
                                datas = new JSONArray();
                            }
                            for ( int i = 0; i < array.length(); i++ ) {
                                datas.put( ModelUtil.getModel( array, i ) );
                            }
                            adapter.notifyDataSetChanged( datas );
                        } else {
                            // A missing "data" array leaves the list as is; only the page step of
                            // a load-more is undone.
                            if ( !type ) {
                                pageindex -= 1;
                            }
                        }
                    } else if ( ModelUtil.getIntValue( model, "code" ) == 1004 ) {
                        UIHelper.gotoLogin( getActivity() );
                    } else if ( ModelUtil.getIntValue( model, "code" ) == 1009 ) {
                        header.setVisibility( View.GONE );
                        quanxianLayout.setVisibility( View.VISIBLE );
                        quanxianTxt.setText( ModelUtil.getStringValue( model, "msgCN" ) );
                        tishiTxt.setVisibility( View.GONE );
                        listview.setVisibility( View.GONE );
                        progress.setVisibility( View.GONE );
                    } else {
                        if ( !type ) {
                            pageindex -= 1;
                        }
                        UIHelper.showToast( getActivity(), ModelUtil.getStringValue( model, "msgCN" ) );
                    }
                }
            }
        } );
    }

    /**
     * Swaps the list and header for the spinner while a first-page load runs; hideProgress
     * reverses it once the response starts.
     */
    private void showProgress() {
        tishiTxt.setVisibility( View.GONE );
        listview.setVisibility( View.GONE );
        header.setVisibility( View.GONE );
        progress.setVisibility( View.VISIBLE );
    }

    private void hideProgress() {
        listview.setVisibility( View.VISIBLE );
        header.setVisibility( View.VISIBLE );
        progress.setVisibility( View.GONE );
    }

    /**
     * Each handled case calls super and returns on its own, so the final super call runs only for
     * request codes not listed.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        switch ( requestCode ) {
            case 1025:
                if ( resultCode == 2000 ) {
                    pulllistview.setRefreshing();
                }
                // falls through to the date handling
            case 1047:
                // The chosen midnight timestamp becomes a one-day range through DateUtil, the date
                // is shown as yyyy-MM-dd in the header, and the list reloads from page 1.
                if ( resultCode == 2000 && data != null ) {
                    time = data.getLongExtra( "data", Calendar.getInstance().getTimeInMillis() );
                    startTime = DateUtil.getStartTime( time );
                    endTime = DateUtil.getEndTime( time );
                    findMsgTxt.setVisibility( View.VISIBLE );
                    findMsgTxt.setText( DateUtil.getDate( time, "yyyy-MM-dd" ) );
                    findData();
                    super.onActivityResult( requestCode, resultCode, data );
                    return;
                } else {
                    super.onActivityResult( requestCode, resultCode, data );
                    return;
                }
            case 1063:
                if ( resultCode == 2000 && data != null ) {
                    String type = data.getStringExtra( "value" );
                    // The "全部" choice removes the date range entirely; any other choice uses the
                    // returned bounds, with 0 for a missing extra, and shows the choice label.
                    if ( "全部".equals( type ) ) {
                        startTime = null;
                        endTime = null;
                        findMsgTxt.setVisibility( View.GONE );
                        findMsgTxt.setText( "" );
                    } else {
                        startTime = data.getLongExtra( "startTime", 0 );
                        endTime = data.getLongExtra( "endTime", 0 );
                        findMsgTxt.setVisibility( View.VISIBLE );
                        findMsgTxt.setText( type );
                    }
                    findData();
                    super.onActivityResult( requestCode, resultCode, data );
                    return;
                } else {
                    super.onActivityResult( requestCode, resultCode, data );
                    return;
                }
        }
        super.onActivityResult( requestCode, resultCode, data );
    }
}
