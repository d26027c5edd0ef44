/*
 * Lists goods for the category code held in model in a pull-to-refresh list, 20 records per
 * request, and hands a tapped record to the host MainLandActivity through updateShop. The list is
 * set up in onCreateView and the first request is sent from onActivityCreated. After that, pulling
 * down restarts at page 1 and reaching the last row asks for the next page. Each received page is
 * added to tempDatas, and all of tempDatas is regrouped into datas and handed to the adapter.
 * pageindex is shared by these paths: it is advanced before a next-page request and moved back
 * when that request brings nothing.
 */
package com.gardetix.shangkatong.ui.land;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.MainLandActivity;
import com.gardetix.shangkatong.ui.adapter.LandShopAdapter;
import com.gardetix.shangkatong.ui.base.BasePageFragment;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopSelectPageFragment extends BasePageFragment {

    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Category record this page lists; newInstance sets it, and getDatas sends its
     * goodsCatagoryCode as the search code.
     */
    public JSONObject model;

    private ListView listview;
    private LandShopAdapter adapter;
    /**
     * datas is what the adapter is given and is rebuilt from tempDatas, which keeps every raw
     * record received since the last refresh.
     */
    private JSONArray datas = new JSONArray();
    private JSONArray tempDatas = new JSONArray();
    /**
     * Page number starting at 1; this value times 20 is compared with the length of tempDatas to
     * decide whether another page may exist.
     */
    private int pageindex = 1;
    private View footer;

    /**
     * index comes from BasePageFragment and is also part of the request tag built in getDatas.
     */
    public static ShopSelectPageFragment newInstance(JSONObject model, int index) {
        ShopSelectPageFragment fragment = new ShopSelectPageFragment();
        fragment.model = model;
        fragment.index = index;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreate(savedInstanceState);
        // Binding has to come before initUi, which reads pullListview and progressBar.
        View view = inflater.inflate(R.layout.activity_land_shop_select_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initUi();
        // Starts the list over whenever the view is created; the request for it is sent later from
        // onActivityCreated.
        pageindex = 1;
        showProgress();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Loads page 1 as a full reset of the list.
        startView();
    }

    private void initUi() {
        listview = pullListview.getRefreshableView();
        // All four listeners given to the adapter do the same thing: read the JSONObject stored as
        // the clicked view's tag and pass it to updateShop. The cast means the fragment works only
        // inside MainLandActivity, and every view using these listeners must carry a JSONObject
        // tag.
        adapter = new LandShopAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject model = (JSONObject) view.getTag();
                ((MainLandActivity) getActivity()).updateShop(model);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject model = (JSONObject) view.getTag();
                ((MainLandActivity) getActivity()).updateShop(model);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject model = (JSONObject) view.getTag();
                ((MainLandActivity) getActivity()).updateShop(model);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject model = (JSONObject) view.getTag();
                ((MainLandActivity) getActivity()).updateShop(model);
            }
        });
        // The footer is added before setAdapter because older Android versions throw from
        // addFooterView once an adapter is set.
        listview.addFooterView(getFooterView());
        listview.setAdapter(adapter);
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            // With pageindex 1 and 20 records, 20 > 20 is false, so page 2 is requested; with 15
            // records, 20 > 15 hides the footer and nothing is sent.
            @Override
            public void onLastItemVisible() {
                // Only while every page asked for came back with 20 records is the next page
                // requested.
                if (tempDatas == null || pageindex * 20 > tempDatas.length()) {
                    footer.setVisibility(View.GONE);
                } else {
                    // Incremented before the request. It is rolled back when that page fails or
                    // comes back with another code, empty or without data.
                    pageindex++;
                    // false makes the response append to tempDatas instead of replacing it.
                    getDatas(false);
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down reloads from the first page; the old rows stay until a response with
                // a data array arrives and getDatas(true) replaces tempDatas.
                pageindex = 1;
                getDatas(true);
            }
        });
    }

    private View getFooterView() {
        // Inflated with no parent, and only the inner footer_view is kept; the scroll listener and
        // the response handler toggle its visibility.
        View view = getActivity().getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = view.findViewById(R.id.footer_view);
        return view;
    }

    /**
     * empty is true for the first load and for a refresh: tempDatas is replaced and pageindex is
     * never moved back. false marks a next-page load.
     */
    private void getDatas(final boolean empty) {
        HttpParamModel param = new HttpParamModel();
        // PageUtil turns pageindex into the starting record. recordSize must match the 20 used in
        // the last-row check, or the test for more pages no longer holds.
        param.add("recordFrom", PageUtil.getRecordFrom(pageindex) + "");
        param.add("recordSize", "20");
        param.add("searchCode", ModelUtil.getStringValue(model, "goodsCatagoryCode"));
        // The request tag joins the class name with index, so each page fragment's request is
        // tagged on its own.
        httpUtil.post(getActivity(), getClass().getName() + index, "https://api.shop.example/goods/list.htm", param, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                // unbind nulls pullListview, so this check stops a response that comes back after
                // the view is gone from touching released views.
                if (pullListview != null) {
                    hideProgress();
                    pullListview.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                // Any code other than 1001 moves a next-page load back a page; inside the 1001
                // branch it is moved back again only when data is missing or empty.
                if (ModelUtil.getIntValue(json, "code") != 1001 && !empty) {
                    pageindex--;
                }
                if (ModelUtil.getIntValue(json, "code") == 1001) {
                    JSONArray datas = ModelUtil.getArrayValue(json, "data");
                    if (datas != null) {
                        // An empty next page means the previous page was the last one: the index
                        // goes back, a toast is shown and the footer is hidden.
                        if (datas.length() <= 0 && !empty) {
                            pageindex--;
                            UIHelper.showToast(getActivity(), "无更多数据");
                            footer.setVisibility(View.GONE);
                        }
                        // tempDatas is cleared only once a data array has arrived, so a refresh
                        // that fails keeps the old rows.
                        if (empty) {
                            tempDatas = new JSONArray();
                        }
                        for (int i = 0; i < datas.length(); i++) {
                            tempDatas.put(ModelUtil.getModel(datas, i));
                        }
                        // getSplitArray is given all of tempDatas with 4, and the adapter receives
                        // the whole result each time, not just the new page.
                        ShopSelectPageFragment.this.datas = ModelUtil.getSplitArray(tempDatas, 4);
                        adapter.notifyDataSetChanged(ShopSelectPageFragment.this.datas);
                    } else {
                        if (!empty) {
                            pageindex--;
                        }
                    }
                } else if (ModelUtil.getIntValue(json, "code") == 1004) {
                    // Codes 1004, 1009 and 1010 each go to their own handler, with msgCN passed to
                    // the last two; any other code shows msgCN as a toast.
                    UIHelper.gotoLogin(getActivity());
                } else if (ModelUtil.getIntValue(json, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(json, "msgCN"));
                } else if (ModelUtil.getIntValue(json, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(json, "msgCN"));
                } else {
                    UIHelper.showToast(getActivity(), ModelUtil.getStringValue(json, "msgCN"));
                }
            }

            @Override
            public void onFailure(Object object, int code) {
                // A failed refresh leaves pageindex at 1; a failed next-page load moves it back so
                // the same page is requested on the next scroll to the end.
                if (!empty) {
                    pageindex--;
                }
            }
        });
    }

    private void startView() {
        showProgress();
        getDatas(true);
    }

    private void showProgress() {
        // Unlike hideProgress, this has no null check, so it may only run while the views are
        // bound.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


}
