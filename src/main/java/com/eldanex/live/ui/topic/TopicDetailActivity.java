/*
 * Shows one post with its paged comment list, and lets the user comment, reply, like, collect,
 * share, report or delete, and send gifts. Requests go out through HomeRequest, RoomRequest and
 * CircleApi, and their results come back as EventBus events that the @Subscribe handlers apply on
 * the main thread. topicDetail is the shared model: it is swapped out whenever a fresh post detail
 * arrives, while its userFavorites part keeps the loaded comments and the current page. An image
 * comment flows from the photo picker into pendingMedia, then through CompressTask on the
 * executor, then to OssUploadManager, then to sendImageComment. The whole chain ends in
 * onEventCommentCallback, which reloads the comments. The activity registers on the bus in
 * onCreate and unregisters in onDestroy.
 */
package com.eldanex.live.ui.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.TopicDetailAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.lib.widget.ui.DividerItemDecoration;
import com.eldanex.live.lib.widget.ui.PopupMenu;
import com.eldanex.live.model.DefaultResponse;
import com.eldanex.live.model.IdRef;
import com.eldanex.live.model.PostComment;
import com.eldanex.live.model.PostCommentList;
import com.eldanex.live.model.PostDetail2;
import com.eldanex.live.model.ResultResponse;
import com.eldanex.live.model.TopUsersResponse;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.bean.CommentBean;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.UploadTaskBean;
import com.eldanex.live.sdk.event.LongEvents;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.eldanex.live.sdk.media.AudioRecordDialog;
import com.eldanex.live.sdk.media.InputMethodCallback;
import com.eldanex.live.sdk.media.InputMethodWidget;
import com.eldanex.live.sdk.media.InputMethodWidget.InputMode;
import com.eldanex.live.sdk.media.KeyboardHeightDetector;
import com.eldanex.live.sdk.photopicker.PhotoPicker;
import com.eldanex.live.sdk.photopicker.model.PhotoItem;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.sdk.upload.DialogHelper;
import com.eldanex.live.sdk.upload.core.MediaType;
import com.eldanex.live.sdk.upload.core.OssUploadManager;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.ui.share.ShareDialog;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;
import com.eldanex.medialibrary.player.IjkAudioPlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailActivity extends LiveBaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        TopicDetailAdapter.AudioPlayClickListener, OssUploadManager.UploadCallback, AudioRecordDialog.AudioConfirmListener,
        KeyboardHeightDetector.KeyboardListener, InputMethodCallback, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    /**
     * Read from the "topic_id" extra, which defaults to 0. It is sent with every post and comment
     * request, and it filters the delete and praise events down to this post.
     */
    long topicId;
    PullToRefreshRecyclerView refreshView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as an empty PostDetail2 so that checks such as userId > 0 work before the server
     * answers. Each successful detail event replaces it but copies over the old userFavorites, so
     * comments that are already loaded survive the swap.
     */
    private PostDetail2 topicDetail;
    private TopicDetailAdapter topicAdapter;
    public com.kevin.wraprecyclerview.WrapAdapter wrapAdapter;
    private ImageButton menuButton, shareButton;
    public HomeRequest topicRequester;
    public RoomRequest topicApi;
    private TextView titleView;
    /**
     * Passed as the order argument to getComments; menu item 2 toggles it between 0 and 1.
     */
    public int orderMode = 0;
    /**
     * Runs CompressTask so that image compression stays off the main thread.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private InputMethodWidget inputWidget;
    private RelativeLayout rootLayout;
    private PopupMenu popupMenu;
    /**
     * Rebuilt in a fixed order on every successful detail: 0 is the poster filter, 1 is collect, 2
     * is order, and 3 is delete or report. onItemClick switches on these positions, so the order
     * must not change.
     */
    private List<PopupMenu.PopupMenuItem> menuItems = new ArrayList<PopupMenu.PopupMenuItem>();
    /**
     * Upload tasks for the comment being composed. The photo picker adds one task per photo, and
     * audio recording adds a single task. The list is cleared on a new pick, on photo cancel, on
     * new audio and after a successful comment.
     */
    List<UploadTaskBean> pendingMedia = new ArrayList<>();
    private ArrayList<String> selectedImagePaths;
    /**
     * loadingMore is set by pull-up and cleared by the next successful comment page, and it
     * decides whether "no more" toasts appear. posterOnly limits loading to comments by the post's
     * author.
     */
    public boolean loadingMore = false, posterOnly;
    private ListEmptyView emptyView;
    private ImageView placeholderView;

    AudioPlayView audioPlayView;
    /**
     * Set by startReply. onEnterPressed replies to it whenever the input widget is not in COMMENT
     * mode.
     */
    private PostComment replyTarget;
    private boolean openCommentsOnStart;
    public ShareDialog shareDialog;
    /**
     * An InputMode ordinal that picks the success toast in onEventCommentCallback: 0 is comment
     * and 1 is reply.
     */
    private int commentType = InputMode.COMMENT.ordinal();
    /**
     * Set after a successful comment, so every later successful page load scrolls to the last row
     * until a failed comment clears it.
     */
    private boolean scrollToBottomPending;
    TopicGiftPanel giftDialog;

    /**
     * Holds the compression subscriptions so that onDestroy can dispose of any still running.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is built. When true, the input opens in comment mode below.
        openCommentsOnStart = getIntent().getBooleanExtra("is_comments", false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.li_activity_topic_detail);
        topicId = getIntent().getLongExtra("topic_id", 0);
        Log.d("tag", "" + topicId);
        // Any id of zero or less, including a missing extra, ends the activity.
        if (topicId <= 0) {
            finish();
        }

        topicRequester = new HomeRequest();
        topicApi = new RoomRequest();
        // Registration comes before the requests below so that their result events reach this
        // activity's handlers.
        EventBusHelper.getInstance().register(this);

        initViews();

        // Post info and the first comment page are requested together, and their answers arrive as
        // PostDetail2 and PostCommentList events. posterOnly is false at this point, so the
        // comment request passes 0 as the user filter.
        topicRequester.getPostInfo(topicId);
        loadComments(0, orderMode, posterOnly);
        if (openCommentsOnStart) {
            inputWidget.setInputMothodMode(InputMode.COMMENT);
            inputWidget.resetInput(true);
            // Comment mode resizes the window so the input stays above the keyboard; otherwise the
            // keyboard starts hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The gift panel is given the post later, in onEventTopicDetail.
        giftDialog = new TopicGiftPanel(this);

        // With no network at start, the error view replaces the placeholder. Tapping it
        // (view_empty in onClick) retries only the post info.
        if (!isNetworkAvailable()) {
            emptyView.setErrorType(1);
            placeholderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        placeholderView = (ImageView) findViewById(R.id.iv_placeholder);
        emptyView = (ListEmptyView) findViewById(R.id.view_empty);
        emptyView.setErrorType(1);
        emptyView.setOnClickListener(this);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_topic_detail);
        inputWidget = (InputMethodWidget) findViewById(R.id.InputMethod);
        inputWidget.setInputModthodClickListener(this);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        // Root taps go to TopicDetailClickListener, and the detector below reports keyboard
        // changes to onKeyboardShown and onKeyboardHidden.
        rootLayout.setOnClickListener(new TopicDetailClickListener(this));
        new KeyboardHeightDetector(findViewById(R.id.root)).addListener(this);

        refreshView.setHeaderLayout(new HomePullRefreshHeader(this));
        refreshView.setFooterLayout(new HomeFooterLoadingLayout(this));
        refreshView.setOnRefreshListener(this);

        recyclerView = refreshView.getRefreshableView();
        recyclerView.setId(R.id.rcv_topic_detail);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds this placeholder until onEventTopicDetail hands it the loaded post
        // through setTopicDetail.
        topicDetail = new PostDetail2();
        topicAdapter = new TopicDetailAdapter(topicDetail, this);
        topicAdapter.setOnItemClickListener(new TopicDetailTapListener(this));
        topicAdapter.setOnAudioPlayViewClick(this);
        // Every refresh in this activity calls notifyDataSetChanged on the wrapper rather than on
        // topicAdapter.
        wrapAdapter = new com.kevin.wraprecyclerview.WrapAdapter<>(topicAdapter);
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 10, getResources().getColor(R.color.transparent_color)));
        recyclerView.setOnScrollListener(new TopicDetailScrollListener(this));

        menuButton = (ImageButton) findViewById(R.id.ib_topic_detail_menu);
        shareButton = (ImageButton) findViewById(R.id.ib_topic_detail_share);
        menuButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // 初始化弹出菜单
        popupMenu = new PopupMenu(this);
        popupMenu.setWidth(90);
        // The popup shares the menuItems list. Handlers edit its entries in place and call
        // setItems again so that new labels show.
        popupMenu.setItems(menuItems);
        popupMenu.setOnItemClickListener(this);

        titleView = (TextView) this.findViewById(R.id.tv_topic_detail_title);
    }

    @Override
    public void onClick(View v) {
        // Handles both views in this layout and views inside adapter rows, matched by id.
        switch (v.getId()) {
            case R.id.layout_back:
            case R.id.ib_topic_detail_back:
                finish();
                break;
            // Retry from the error view: shows the placeholder again and re-requests the post
            // detail.
            case R.id.view_empty:
                emptyView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                topicRequester.getPostInfo(topicId);
                break;
            case R.id.ib_topic_detail_share:
                // userId > 0 serves as the "detail loaded" test, so share and the menu do nothing
                // until the server answer has arrived.
                if (topicDetail.userId > 0) {
                    this.showShareDialog();
                }
                break;
            case R.id.ib_topic_detail_menu:
                if (topicDetail.userId > 0) {
                    if (popupMenu.isShowing()) {
                        popupMenu.dismiss();
                    } else {
                        popupMenu.show(v);
                    }
                }
                break;
            case R.id.iv_topic_gift:
                giftDialog.show();
                break;
            case R.id.ivComment:
                inputWidget.setInputMothodMode(InputMode.COMMENT);
                inputWidget.setEtMessageHint("2131296898");
                inputWidget.resetInput(true);
                break;
            case R.id.sdv_detail_sender_head:
                // The sender's avatar carries the user id as a Long tag.
                LiveSdkManager.openPersonalPage(this, (Long) v.getTag());
                break;
            case R.id.btn_topic_detail_sender_attention:  //关注按钮
                // The result comes back as a FollowBean in onEventFollow. The tracking event is
                // sent right away, without waiting for the result.
                if (this.topicDetail.userId > 0) {
                    topicApi.follow(topicDetail.userId);
                    ClickTracker.PostInfo post = new ClickTracker.PostInfo(topicDetail.title, topicDetail.postId, topicDetail.userId, topicDetail.circleId, topicDetail.nickname, topicDetail.createTime);
                    EventReporter.getInstance().reportAttentionInPostDetail(post);
                }
                break;
        }
    }

    private void showShareDialog() {
        // Built once and reused, so its link and texts come from the detail as it was at the first
        // tap.
        if (shareDialog == null) {
            String url = ("https://h.example/jf/i/post/post.html?postid=" + topicId);

            // Each text falls back to the other when it is an empty string. For example, content
            // "" and title "Hi" give a title of "Hi" and a description of "Hi". The image is the
            // first picture URL, or an empty string when there are none.
            String title = "".equals(topicDetail.content) ? topicDetail.title : topicDetail.content;
            String desc = "".equals(topicDetail.title) ? topicDetail.content : topicDetail.title;
            String imgUrl = topicDetail.picUrls.size() == 0 ? "" : topicDetail.picUrls.get(0).picUrl;
            shareDialog = new ShareDialog(this, url, title, imgUrl, desc);
        }
        shareDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Any menu choice first closes the keyboard.
        hideKeyboard();
        Object tag = adapterView.getTag();
        // Only the popup list, tagged "GPopMenu", is handled here.
        if (tag.equals("GPopMenu")) {
            // Each toggle is decided by the item's current label, not by a separate flag. The
            // label is then flipped to the other state.
            String text = menuItems.get(position).text;
            switch (position) {
                case 0:
                    // Turning the poster filter on or off reloads page 0 with the new posterOnly
                    // value. The adapter's ready flag is reset only when the filter is turned off.
                    if (text.equals(getString(R.string.li_app_topic_detail_see_poster))) {
                        menuItems.get(position).text = getString(R.string.li_app_topic_detail_see_poster_cancel);
                        posterOnly = true;
                        loadComments(0, orderMode, posterOnly);
                    } else {
                        topicAdapter.ready = false;
                        menuItems.get(position).text = getString(R.string.li_app_topic_detail_see_poster);
                        posterOnly = false;
                        loadComments(0, orderMode, posterOnly);
                    }
                    // Clearing now drops the old rows at once. The page-0 result clears and
                    // refills the list again anyway.
                    topicDetail.userFavorites.comments.clear();
                    break;
                case 1:
                    // The label drives which collect request is sent. The outcome toast comes from
                    // onEventCollectTopic.
                    if (text.equals(getString(R.string.li_app_personal_post_collect))) {
                        menuItems.get(position).text = getString(R.string.li_app_topic_detail_have_collect);
                        menuItems.get(position).checked = false;
                        topicRequester.keepPost(topicId, true);
                    } else {
                        menuItems.get(position).text = getString(R.string.li_app_personal_post_collect);
                        menuItems.get(position).checked = true;
                        topicRequester.keepPost(topicId, false);
                    }
                    break;
                case 2:
                    // Only acts when comments exist. The label names the order the next tap
                    // switches to: it starts as reverse-chronological with orderMode 0; a tap sets
                    // orderMode 1 and the chronological label; another tap restores both.
                    if (topicDetail != null && topicDetail.userFavorites.comments.size() > 0) {
                        if (text.equals(getString(R.string.li_app_topic_detail_chronological_order))) {
                            menuItems.get(position).text = getString(R.string.li_app_topic_detail_reverse_chronological_order);
                            orderMode = 0;
                            topicDetail.userFavorites.comments.clear();
                        } else {
                            menuItems.get(position).text = getString(R.string.li_app_topic_detail_chronological_order);
                            orderMode = 1;
                            topicDetail.userFavorites.comments.clear();
                        }
                        loadComments(0, orderMode, posterOnly);
                    }
                    break;
                case 3:
                    // Index 3 is delete for the author's own post, which is confirmed first.
                    // Otherwise it opens the report sheet with refId 0.
                    if (menuItems.get(position).text.equals(getString(R.string.li_room_picker_delete)))
                        UIUtils.showConfirmDialog(this, null, getString(R.string.li_room_picker_confirm_to_delete),
                                getResources().getString(R.string.li_sdk_btn_confirm), getResources().getString(R.string.li_sdk_btn_cancel),
                                new DeleteTopicListener(this), null, true);
                    else showReportMenu(0);
                    break;
                default:
                    break;
            }
            // After any item: close the popup, re-apply the edited items so the labels update, and
            // refresh the list.
            popupMenu.dismiss();
            popupMenu.setItems(menuItems);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTopicDetail(PostDetail2 data) {
        // The loading placeholder is hidden whatever the outcome.
        placeholderView.setVisibility(View.GONE);
        if (data.isSuccess()) {
            emptyView.setVisibility(View.GONE);
            // A successful answer with no valid postId is treated as a deleted post. A dialog is
            // shown and nothing else is updated.
            if (data.postId <= 0) {
                showDeleteConfirm();
                return;
            }
            giftDialog.setTopicDetail(data);
            // Carries the loaded comment pages over to the new detail object before it replaces
            // the old one.
            data.userFavorites = topicDetail.userFavorites;
            topicDetail = data;
            titleView.setText(topicDetail.circleName);
            topicAdapter.setTopicDetail(topicDetail);
            wrapAdapter.notifyDataSetChanged();
            // Rebuilt in the positional order that onItemClick expects. The collect label reflects
            // data.favorite, and the last item depends on whether the current user wrote the post.
            menuItems.clear();
            menuItems.add(popupMenu.new PopupMenuItem(getString(R.string.li_app_topic_detail_see_poster), true));
            if (data.favorite) {
                menuItems.add(popupMenu.new PopupMenuItem(getString(R.string.li_app_topic_detail_have_collect), false));
            } else {
                menuItems.add(popupMenu.new PopupMenuItem(getString(R.string.li_app_personal_post_collect), true));
            }
            menuItems.add(popupMenu.new PopupMenuItem(getString(R.string.li_app_topic_detail_reverse_chronological_order), true));
            if (data.userId == LiveSdkManager.getInstance().getUid()) {
                menuItems.add(popupMenu.new PopupMenuItem(getString(R.string.li_room_picker_delete), true));
            } else {
                menuItems.add(popupMenu.new PopupMenuItem(getString(R.string.li_room_report), true));
            }
            popupMenu.setItems(menuItems);

            // The gift entry is removed from the input bar on the author's own post.
            if (data.userId == LiveSdkManager.getInstance().getUid()) {
                inputWidget.hideGift();
            }
            inputWidget.setVisibility(View.VISIBLE);
            ClickTracker.PostInfo post = new ClickTracker.PostInfo(topicDetail.title, topicDetail.postId, topicDetail.userId, topicDetail.circleId, topicDetail.nickname, topicDetail.createTime);
            EventReporter.getInstance().reportLookUpPost(post);
        } else {
            // A failed load hides the input bar, so there is nothing to comment on.
            inputWidget.setVisibility(View.GONE);
        }

        // Server messages are shown for both success and failure. The deleted-post path returns
        // before this point.
        if (data.hasErrorMessage()) {
            ToastUtils.showToast(this, data.getErrorMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowBean event) {
        if (event.isSuccess()) {
            // Applies the result only when the follow state actually changes, so repeated events
            // give no repeated toast.
            if (topicDetail != null && event.isFollow != this.topicDetail.attention) {
                this.topicDetail.attention = event.isFollow;
                wrapAdapter.notifyDataSetChanged();
                if (event.isFollow) {
                    ToastUtils.showToast(this, getResources().getString(R.string.li_room_follow_success));
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.li_room_follow_cancel));
                }
            }
        }
        if (event.hasErrorMessage()) ToastUtils.showToast(this, event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDetailComments(PostCommentList data) {
        Logger2.debug("TopicDetailActivity", "onEventDetailComments(),bean.list.size():" + data.comments.size());

        // Stops the pull indicator for every result, successful or not.
        refreshView.onRefreshComplete();
        if (data.isSuccess()) {
            // The total reply count is updated even when the page itself is then rejected.
            topicDetail.replyCount = data.totalNum;

            // A page past the last one is not merged. For example, curPage 3 with totalPage 2 only
            // shows the toast. loadingMore stays true in that case.
            if (data.curPage > data.totalPage) {
                ToastUtils.showToast(this, getResources().getString(R.string.li_room_home_nomore));
                return;
            }
            // Page 0 replaces the whole list. An empty page 0 shows "no more" only when it came
            // from a pull-up.
            if (data.curPage == 0) {
                if (data.comments.size() == 0 && loadingMore)
                    ToastUtils.showToast(this, getResources().getString(R.string.li_room_home_nomore));
                topicDetail.userFavorites.curPage = data.curPage;
                topicDetail.userFavorites.comments.clear();
                topicDetail.userFavorites.comments.addAll(data.comments);
            } else if (data.curPage < (topicDetail.userFavorites.curPage + 1)) {
                ToastUtils.showToast(this, getResources().getString(R.string.li_room_home_nomore));
            } else {
                if (data.comments.isEmpty() && loadingMore)
                    ToastUtils.showToast(this, getResources().getString(R.string.li_room_home_nomore));
                // Any higher page is appended and becomes the stored page. For example, stored 1
                // and arriving 2 give page 2 with both pages' comments.
                topicDetail.userFavorites.curPage = data.curPage;
                topicDetail.userFavorites.comments.addAll(data.comments);
            }
            wrapAdapter.notifyDataSetChanged();
            // Scrolls to the wrapper's last position, which includes any extra items the wrapper
            // adds.
            if (scrollToBottomPending) recyclerView.scrollToPosition(wrapAdapter.getItemCount() - 1);
            loadingMore = false;
        }
        if (data.hasErrorMessage()) ToastUtils.showToast(this, data.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollectTopic(ResultResponse data) {
        if (data.isSuccess()) {
            // result true means the post is now collected; false means it is no longer collected.
            if (data.result) {
                ToastUtils.showToast(this, this.getString(R.string.li_app_topic_detail_collect_success));
            } else {
                ToastUtils.showToast(this, this.getString(R.string.li_app_topic_detail_collect_cancel));
            }
        }
        if (data.hasErrorMessage()) ToastUtils.showToast(this, data.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReportTopic(DefaultResponse data) {
        if (data.isSuccess()) {
            ToastUtils.showToast(this, this.getString(R.string.li_room_topic_detail_report_success));
        } else {
            // The server's message is preferred, with a generic failure text as the fallback.
            if (data.hasErrorMessage()) {
                ToastUtils.showToast(this, data.getErrorMessage());
            } else {
                ToastUtils.showToast(this, this.getString(R.string.li_room_topic_detail_report_fail));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteComments(IdRef data) {
        // Delete results for other posts are ignored.
        if (data.id != topicId) return;

        if (data.isSuccess()) {
            ToastUtils.showToast(this, this.getString(R.string.li_room_topic_detail_delete_success));
            // When hasRef is 1, a single comment, identified by refId, was deleted and is removed
            // locally. Otherwise the post itself is gone, other screens are told, and the activity
            // closes.
            if (data.hasRef == 1) {
                Iterator<PostComment> iter = topicDetail.userFavorites.comments.iterator();
                while (iter.hasNext()) {
                    PostComment element = iter.next();
                    if (element.id == data.refId) {
                        // The loop breaks right after removing, so the iterator is not advanced
                        // over the changed list.
                        topicDetail.userFavorites.comments.remove(element);
                        break;
                    }
                }
                EventBusHelper.getInstance().post(new LongEvents.TimeRangeEvent(data.id, data.refId));
                wrapAdapter.notifyDataSetChanged();
            } else {
                EventBusHelper.getInstance().post(new LongEvents.TimestampEvent(data.id));
                finish();
            }
        } else {
            if (data.hasErrorMessage()) {
                ToastUtils.showToast(this, data.getErrorMessage());
            } else {
                ToastUtils.showToast(this, this.getString(R.string.li_app_topic_detail_delete_fail));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPraiseTopic(BooleanResultBean data) {
        // The tag is cast to Long and compared as a number against topicId.
        if ((Long)(data.getTag()) == topicId) {
            // Only failures are handled, by undoing the optimistic change. When checked is set,
            // the count drops and liked is cleared, with the count clamped at zero (0 would become
            // -1, then 0). Otherwise the count goes up and liked is set.
            if (!data.isSuccess()) {
                if (data.checked) {
                    --topicDetail.likeCount;
                    topicDetail.liked = false;
                    if (topicDetail.likeCount < 0) topicDetail.likeCount = 0;
                } else {
                    ++topicDetail.likeCount;
                    topicDetail.liked = true;
                }
                wrapAdapter.notifyDataSetChanged();
                if (data.hasErrorMessage()) {
                    ToastUtils.showToast(this, data.getErrorMessage());
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTopicSendGiftResult(TopUsersResponse data) {
        if (data.isSuccess()) {
            // Code 0 is success: the new top senders and sender count are shown, and the gift
            // panel reloads its data. One other code opens the recharge dialog. Any remaining
            // code, or a failed response, shows the failure toast.
            if (data.code == 0) {
                ToastUtils.showToast(this, this.getString(R.string.li_app_topic_detail_send_gift_success));
                topicDetail.topUsers = data.topUsers;
                topicDetail.usersNum = data.usersNum;
                wrapAdapter.notifyDataSetChanged();
                if(giftDialog!=null){
                    giftDialog.loadGiftData();
                }
            } else {
                if (data.code == 401) {
                    DialogHelper.showRechargeDialog(this, new ConfirmActionListener(this));
                } else ToastUtils.showToast(this, this.getString(R.string.li_app_topic_detail_send_gift_fail));
            }
        }else ToastUtils.showToast(this, this.getString(R.string.li_app_topic_detail_send_gift_fail));
    }

    /**
     * Compresses every pending image. Built on the main thread, it copies pendingMedia at that
     * moment, so later changes to the list do not alter this run.
     */
    class CompressTask implements Runnable {
        final TopicDetailActivity activity = TopicDetailActivity.this;
        private final List<UploadTaskBean> tasks = new ArrayList<>(pendingMedia);
        private CompressTask() {
        }

        @Override
        public void run() {
            // A one-element array so that both callbacks below can share and update one count.
            final int[] counter = {0};
            for (final UploadTaskBean task : tasks) {
                final File imageFile = new File(task.fileName);

                try {
                    // Compresses on the executor thread into the cache directory as a PNG at
                    // quality 50. The result sits in an array so the save consumer can replace it.
                    final File[] newFile = {new Compressor(getApplicationContext())
                            .setQuality(50)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setDestinationDirectoryPath(getCacheDir().getAbsolutePath())
                            .compressToFile(imageFile)};
                    // A second, asynchronous compression of the same file. It runs on the io
                    // scheduler and delivers results, errors and completion on the main thread to
                    // the three callbacks.
                    io.reactivex.disposables.Disposable disposable = new Compressor(getApplicationContext())
                            .compressToFileAsFlowable(imageFile)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ImageSaveConsumer(this, newFile, imageFile, counter), new ErrorLogConsumer(this), new CompletionCounterAction(this, counter));

                    // Tracked so that onDestroy cancels work still pending.
                    compositeDisposable.add(disposable);
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Offers three report reasons, and each listener carries refId. The popup menu passes 0 when
     * reporting the post itself.
     */
    public void showReportMenu(long refId) {
        ActionSheet.ActionSheetBuilder actionSheet = new ActionSheet.ActionSheetBuilder(this);
        actionSheet.addItem(getString(R.string.li_app_report_ad), 4, null,
                new ReportAdListener(this, refId));
        actionSheet.addItem(getString(R.string.li_app_report_porn), 4, null,
                new ReportPornListener(this, refId));
        actionSheet.addItem(getString(R.string.li_app_report_fd), 4, null,
                new ReportFraudListener(this, refId));
        actionSheet.show();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending compression before leaving the bus, so no callback runs against a
        // destroyed screen.
        compositeDisposable.dispose();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> base) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> base) {
        loadingMore = true;
        // Asks for page 0 when no comments are loaded, otherwise the next page. For example,
        // stored page 2 with rows loaded requests page 3.
        loadComments(topicDetail.userFavorites.comments.size() == 0 ? 0 : (topicDetail.userFavorites.curPage + 1), orderMode, posterOnly);
        // Schedules TopicDetailRefreshTask on the refresh view 1500 ms later.
        refreshView.postDelayed(new TopicDetailRefreshTask(this), 1500);
    }

    @Override
    public void onKeyboardShown(int height) {
    }

    @Override
    public void onKeyboardHidden() {
    }

    @Override    //添加点击：+ 发送图片评论/回复评论
    public void onPrimaryClick() {
        // A single photo, with no camera tile, in three columns. The choice comes back in
        // onActivityResult.
        PhotoPicker.getInstance().setShowCamera(false).setMaxCount(1).setColumnCount(3).start(TopicDetailActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two request codes checked here are handled. The keyboard is reopened whenever
        // they succeed, even if no photos came back.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 233 || requestCode == 666)) {
            ArrayList<PhotoItem> photos = null;
            if (data != null) {
                Bundle bundle = data.getBundleExtra("PHOTO");
                photos = (ArrayList<PhotoItem>) bundle.getSerializable("SELECTED_PHOTOS");
            }
            if (photos != null && photos.size() > 0) {
                // Each picked photo becomes an IMAGE upload task. Only the first photo is
                // previewed in the input and kept in selectedImagePaths for the large-image
                // viewer.
                selectedImagePaths = new ArrayList<>();
                pendingMedia.clear();
                for (PhotoItem photo : photos) {
                    UploadTaskBean bean = new UploadTaskBean();
                    bean.fileName = photo.getPath();
                    bean.uploadInfo = MediaType.IMAGE;
                    pendingMedia.add(bean);
                }
                selectedImagePaths.add(photos.get(0).getPath());
                inputWidget.setSelectImageData(photos.get(0).getPath());
            }
            showKeyboard();
        }
    }

    private void showKeyboard() {
        // Resize mode first, so the input bar moves above the keyboard that is toggled next.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard only while the input method is active and the root view is attached,
        // because the window token is null otherwise.
        if (manager.isActive() && rootLayout.getWindowToken() != null)
            manager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
    }

    @Override
    public void onCancelClick() {   //添加点击：录音
        // Playback is paused before the recording dialog opens. The finished recording arrives in
        // onAudioConfirmed.
        IjkAudioPlayer.getInstance(getApplicationContext()).pausePlay();
        AudioRecordDialog dialog = new AudioRecordDialog(TopicDetailActivity.this, (ViewGroup) findViewById(R.id.root));
        dialog.setAudioConfirmListener(this);
        dialog.show();
    }

    @Override
    public void onPhotoCancel() {
        pendingMedia.clear();
    }

    @Override
    public void onSecondaryClick() {    //添加点击：查看大图
        // The viewer opens only while the input widget holds a picked image.
        if (inputWidget.hasSelectedImage())
            UIUtils.openPicCheck(this, selectedImagePaths, 1, topicId, topicDetail.userId);
    }

    @Override
    public void onCommentClick() {
        giftDialog.show();
    }

    /**
     * Returns false once a comment send has started, and true on empty input, in reply mode or
     * without a network.
     */
    @Override
    public boolean onEnterPressed() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (inputWidget.getInputMode() == InputMode.COMMENT.ordinal()) {
                commentType = InputMode.COMMENT.ordinal();
                if (inputWidget.hasSelectedImage()) {
                    // If the first task is already marked finished, the image comment is sent
                    // directly. Otherwise every pending image is compressed first.
                    if (pendingMedia.get(0).finished) sendImageComment(pendingMedia);
                    else executor.execute(new CompressTask());
                    return false;
                } else if (!TextUtils.isEmpty(inputWidget.getEtMessage().getText().toString())) {
                    sendTextComment();
                    return false;
                } else {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.li_room_input_tip));
                    commentType = InputMode.COMMENT.ordinal();
                }
            } else {
                // Any mode other than COMMENT is treated as a reply to replyTarget.
                commentType = InputMode.REPLY.ordinal();
                replyComment(replyTarget);
            }
        } else ToastUtils.showToast(getApplicationContext(), getString(R.string.li_room_net_error));
        return true;
    }

    /**
     * Fills pendingMedia[fileId] once its image is compressed: file is the compressed copy to
     * upload, and fileName is the original local path.
     */
    final void fillMediaInfo(File file, File[] newFile, File imageFile, int fileId) {
        UploadTaskBean task = pendingMedia.get(fileId);
        //newFile为压缩后图片地址
        newFile[0] = file;
        task.uploadInfo = MediaType.IMAGE;
        //file为待上传文件
        task.file = newFile[0];
        //fileName为本地地址
        task.fileName = imageFile.getPath();
        BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
        // Reads only the image bounds without loading pixels. Width goes into progress and height
        // into retryCount, and sendImageComment sends those two fields as width and height.
        bfoOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(task.file.getAbsolutePath(), bfoOptions);
        task.progress = bfoOptions.outWidth;
        task.retryCount = bfoOptions.outHeight;
        task.token = getCacheDir().getAbsolutePath() + File.separator + task.file.getName();
        String fileName = imageFile.getName();
        // The extension is the text after the last dot, or the whole name when there is none.
        // Example: "a.jpg" with uid 7 at time 1000 gives the name "71000.jpg".
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        task.mimeType = LiveSdkManager.getInstance().getUid() + System.currentTimeMillis() + "." + fileType;
    }

    @Override
    public void onAudioConfirmed(String savePath, long seconds) {
        // Replaces any pending images with one AUDIO task. size holds the length in seconds, which
        // sendAudioComment sends as duration.
        pendingMedia.clear();
        UploadTaskBean audio = new UploadTaskBean();
        audio.file = new File(savePath);
        audio.size = seconds;
        audio.mimeType = audio.file.getName();
        audio.uploadInfo = MediaType.AUDIO;
        pendingMedia.add(audio);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) uploadMedia(pendingMedia);
        else ToastUtils.showToast(getApplicationContext(), getString(R.string.li_room_net_error));
    }

    void uploadMedia(List<UploadTaskBean> files) {
        // The callback is set again before every upload. Results arrive in onFilesUploaded, and
        // per-file failures arrive in onFileUploaded.
        OssUploadManager.getInstance().setUploadFileResultCallBack(this); // 设置上传回调
        OssUploadManager.getInstance().upload(files);
    }

    @Override
    public void onFilesUploaded(List<UploadTaskBean> files) {
        // Acts only in COMMENT mode. An audio first item sends an audio comment; any other
        // non-empty list sends an image comment.
        if (inputWidget.getInputMode() == InputMode.COMMENT.ordinal())
            if (files != null && files.size() > 0 && files.get(0).uploadInfo == MediaType.AUDIO) {
                sendAudioComment(files);
            } else if (files != null && files.size() > 0) {
                sendImageComment(files);
            }
    }

    private void sendImageComment(List<UploadTaskBean> files) {
        // comment_type 0 marks a new comment rather than a reply. The typed text goes along with
        // the images.
        Map<String, String> options = new HashMap<>();
        options.put("comment_type", "" + 0);
        options.put("post_id", "" + topicId);
        options.put("content", inputWidget.getEtMessage().getText().toString());
        List<JSONObject> urls = new ArrayList<>();
        // Builds one JSON object per IMAGE task from the uploaded URL in remark plus the saved
        // width and height. Other tasks are skipped, and an empty list is sent as "[]".
        if (files != null && files.size() > 0)
            for (UploadTaskBean task : files) {
                if (task.uploadInfo == MediaType.IMAGE) {
                    JSONObject jsObj = new JSONObject();
                    try {
                        jsObj.put("picUrl", task.remark);
                        jsObj.put("width", task.progress);
                        jsObj.put("height", task.retryCount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    urls.add(jsObj);
                }
            }
        options.put("pic_url", "" + urls.toString());//图片地址
        CircleApi.getInstance().reply(options, new CommentBean());
    }

    private void sendAudioComment(List<UploadTaskBean> files) {
        commentType = InputMode.COMMENT.ordinal();
        // Only the first task is used: its uploaded URL is in remark and its seconds are in size.
        UploadTaskBean task = files.get(0);
        Map<String, String> options = new HashMap<>();
        options.put("comment_type", "" + 0);
        options.put("post_id", "" + topicId);
        options.put("audio_url", "" + task.remark);
        options.put("duration", "" + task.size);
        CircleApi.getInstance().reply(options, new CommentBean());
    }

    private void sendTextComment() {
        Map<String, String> options = new HashMap<>();
        options.put("comment_type", "" + 0);
        options.put("post_id", "" + topicId);
        options.put("content", inputWidget.getEtMessage().getText().toString());
        CircleApi.getInstance().reply(options, new CommentBean());
    }

    private void replyComment(PostComment item) {
        // Checks connectivity again, then sends the trimmed text as comment_type 1, pointing at
        // the target comment's id.
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            String tempContent = inputWidget.getEtMessage().getText().toString().trim();

            if (!TextUtils.isEmpty(tempContent)) {
                Map<String, String> options = new HashMap<>();
                options.put("post_id", "" + topicId);
                options.put("content", tempContent);
                options.put("comment_type", "" + 1);
                options.put("refer_commentId", "" + item.id);
                CircleApi.getInstance().reply(options, new CommentBean());
                ClickTracker.PostInfo post = new ClickTracker.PostInfo(topicDetail.title, topicDetail.postId, topicDetail.userId, topicDetail.circleId,
                        topicDetail.nickname, topicDetail.createTime);
                EventReporter.getInstance().reportReplyInPost(post, item.userId, item.username, tempContent);
            } else
                ToastUtils.showToast(getApplicationContext(), getString(R.string.li_room_input_tip));
        } else ToastUtils.showToast(getApplicationContext(), getString(R.string.li_room_net_error));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentCallback(CommentBean bean) {
        // state 0 is success: page 0 is reloaded, the input resets to comment mode, pending media
        // is cleared, and the next load scrolls to the bottom.
        if (bean.result.state == 0) {
            loadComments(0, orderMode, posterOnly);
            inputWidget.refreshMode();
            inputWidget.setInputMothodMode(InputMode.COMMENT);
            inputWidget.resetInput(false);
            pendingMedia.clear();
            scrollToBottomPending = true;
            // The cases match the InputMode ordinals stored in commentType: 0 for a comment, 1 for
            // a reply.
            switch (commentType) {
                case 0:  //评论
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.li_app_topic_detail_comment_success));
                    break;
                case 1:   //回复评论
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.li_app_topic_detail_revert_success));
                    break;
                default:
                    break;
            }
            IjkAudioPlayer.getInstance(getApplicationContext()).pausePlay();
            hideKeyboard();
        } else {
            // On failure the bottom scroll is cancelled and the server's message is shown as is.
            scrollToBottomPending = false;
            ToastUtils.showToast(getApplicationContext(), "" + bean.result.msg);
        }
    }

    /**
     * Switches the input to reply mode aimed at data, using its username as the hint; a null data
     * gives an empty hint. Pressing enter then goes through replyComment.
     */
    public void startReply(PostComment data) {
        replyTarget = data;
        inputWidget.setInputMothodMode(InputMethodWidget.InputMode.REPLY);
        inputWidget.setEtMessageHint(data != null ? replyTarget.username : "");
        inputWidget.resetInput(true);
        showKeyboard();
    }

    @Override    //上传失败
    public void onFileUploaded(UploadTaskBean task) {
        // Failure text chosen by the failed task's media type.
        if (task.uploadInfo == MediaType.AUDIO) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.li_app_topic_detail_upload_voice_fail));
        } else {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.li_app_topic_detail_upload_photo_fail));
        }
    }

    @Override
    public void onAudioPlayClick(AudioPlayView sender) {
        // Keeps the most recently tapped audio view.
        audioPlayView = sender;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops comment audio when the screen leaves the foreground.
        IjkAudioPlayer.getInstance(getApplicationContext()).pausePlay();
    }

    public void loadComments(int page, int order, boolean user) {
        // Pages hold 10 comments. The poster filter passes the author's userId, and 0 otherwise.
        if (user) topicRequester.getComments(topicId, page, 10, order, topicDetail.userId);
        else topicRequester.getComments(topicId, page, 10, order, 0);
    }

    /**
     * Single-button dialog; its listener handles closing once the user confirms.
     */
    public void showDeleteConfirm() {
        UIUtils.showConfirmDialog(this, null, getString(R.string.li_app_topic_detail_be_delete),
                getString(R.string.li_sdk_btn_confirm), null, new TopicDetailCloseListener(this), null, true);
    }

    private boolean isNetworkAvailable() {
        boolean validNetwork = true;
        // Shows a toast as a side effect when there is no network, then returns false.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, getString(R.string.li_room_network_cut_error));
            validNetwork = false;
        }
        return validNetwork;
    }
}
