/*
 * Turns URLs into handler calls. handleUrl sorts a URL by its prefix. Plain web URLs are left to
 * the caller, gofun URLs become view intents, and anything else goes through parseCmd into a
 * WebCmd. The listener is told the parse result, and dispatch then reads the named query
 * parameters and calls the matching WebCmdHandler method. WebDialogClickListener feeds dialog
 * button actions back into handleUrl, so one command can trigger another.
 */
package com.eldanex.live.sdk.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eldanex.live.lib.http.util.NameValue;
import com.eldanex.live.lib.http.util.QueryStrings;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.bean.ServerAddressBean;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class LiveWebCmdParser implements WebCmdParser {
	private WebCmdHandler handler;
	WebCmdParseListener parseListener;

	@Override
	public void setLiveWebCmdHandler(WebCmdHandler handler) {
		this.handler = handler;
	}

	public void setWebCmdParseListener(WebCmdParseListener listener) {
		this.parseListener = listener;
	}

	@Override
	public boolean handleUrl(String url, boolean ignoreInvalidCmd) {
		boolean overriden = true;
		Logger2.info("LiveWebCmdParser", " handle url " + url);
		try {
			// The handler opens a web URL only when ignoreInvalidCmd is true. Even then the method
			// returns false.
			if (url.startsWith("http://") || url.startsWith("https://")) {
				if (ignoreInvalidCmd) {
					handler.openUrl(url);
				}
				overriden = false;
			} else if (url.startsWith(WebCmd.URL_SCHEMA2)) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				handler.startActivity(intent);
			} else {
				WebCmd cmd = parseCmd(url);
				// The listener sees every parse result, including null, before dispatch runs.
				if (parseListener != null) {
					parseListener.onWebCmd(cmd);
				}
				if (cmd == null) {
					overriden = false;
				} else {
					dispatch(cmd);
				}
			}
		} catch (Exception e) {
			Logger2.error("LiveWebCmdParser", "协议异常" + url, e);
			overriden = false;
		}
		return overriden;
	}

	public WebCmd parseCmd(String url) {
		WebCmd cmd = null;
		if (!TextUtils.isEmpty(url)) {
			int prefixLength = WebCmd.URL_SCHEMA.length();
			int length = url.length();
			// the command name follows the scheme prefix and ends at the query part
			if (url.startsWith(WebCmd.URL_SCHEMA) && length > prefixLength) {
				String queryIndex = url.substring(prefixLength);
				int index = queryIndex.indexOf("?");
				int type = 0;
				// When "?" is at index 0 the whole remainder is taken as the name, which cmdType
				// rejects with -1.
				if (index > 0) {
					type = cmdType(queryIndex.substring(0, index));
				} else {
					type = cmdType(queryIndex);
				}
				if (type != -1) {
					// URI.create throws on characters that are illegal in a URI, such as spaces,
					// and handleUrl's catch turns that into false.
					List<NameValue> params = QueryStrings.parseQuery(URI.create(queryIndex), "UTF-8");
					cmd = new WebCmd();
					cmd.type = type;
					cmd.params = params;
				}
			}
		}
		return cmd;
	}

	/**
	 * Maps a command name to its WebCmd constant with a case-sensitive match, and returns -1 for
	 * empty or unknown names.
	 */
	private int cmdType(String name) {
		int cmdType = -1;
		if (!TextUtils.isEmpty(name)) {
			if ("userinfo".equals(name)) {
				cmdType = 1;
			} else if ("room".equals(name)) {
				cmdType = 2;
			} else if ("close".equals(name)) {
				cmdType = 3;
			} else if ("questionroom".equals(name)) {
				cmdType = 4;
			} else if ("share".equals(name)) {
				cmdType = 5;
			} else if ("sharedialog".equals(name)) {
				cmdType = 6;
			} else if ("question".equals(name)) {
				cmdType = 7;
			} else if ("toast".equals(name)) {
				cmdType = 8;
			} else if ("dialog".equals(name)) {
				cmdType = 9;
			} else if ("charge".equals(name)) {
				cmdType = 10;
			} else if ("restart".equals(name)) {
				cmdType = 11;
			}
		}
		return cmdType;
	}

	/**
	 * In every case the parameter loop assigns on each match, so a repeated name keeps its last
	 * value. Parse errors propagate to the caller.
	 */
	public void dispatch(WebCmd cmd) {
		if (cmd == null || handler == null) {
			return;
		}
		switch (cmd.type) {
		case WebCmd.CMD_USER_INFO: {
			long uid = -1;
			if (cmd.params != null && cmd.params.size() > 0) {
				for (NameValue param : cmd.params) {
					if (param.getName().equals("uid")) {
						uid = Long.parseLong(param.getValue());
					}
				}
			}
			// Non-positive or missing uids are ignored, so no page opens.
			if (uid > 0) {
				handler.showUserInfo(uid);
			}
			break;
		}
		case WebCmd.CMD_OPEN_ROOM: {
			// Unlike userinfo, a missing rid is not checked here: -1 is passed on to openRoom.
			long id = -1;
			String headImg = null;
			String video = null;
			ArrayList<ServerAddressBean> servers = new ArrayList<ServerAddressBean>();
			if (cmd.params != null && cmd.params.size() > 0) {
				for (NameValue param : cmd.params) {
					if (param.getName().equals("rid")) {
						id = Long.parseLong(param.getValue());
					}
					if (param.getName().equals("img")) {
						headImg = param.getValue();
					}
					if (param.getName().equals("video")) {
						video = param.getValue();
					}
					// Expects "host:port" pairs separated by commas, and drops any entry that does
					// not split into exactly two parts. For example, "a:1,b,c:2:3" yields only
					// a:1. A non-numeric port throws.
					if (param.getName().equals("servers")) {
						String serverstr = param.getValue();
						String[] serverArr = null;
						if (!TextUtils.isEmpty(serverstr)) {
							serverArr = serverstr.split(",");
						}
						if (serverArr != null && serverArr.length > 0) {
							int length = serverArr.length;
							for (int i = 0; i < length; i++) {
								String[] addressArr = serverArr[i].split(":");
								if (addressArr != null && addressArr.length == 2) {
									ServerAddressBean serverBean = new ServerAddressBean();
									serverBean.host = addressArr[0];
									serverBean.port = Integer.parseInt(addressArr[1]);
									servers.add(serverBean);
								}
							}
						}
					}
				}
			}
			handler.openRoom(id, headImg, video, servers);
			break;
		}
		case WebCmd.CMD_CLOSE:
			handler.close();
			break;
		case WebCmd.CMD_QUESTION_ROOM:
			// Parses the same rid, img, video and servers parameters as the room case, but calls
			// openQuestionRoom.
			long qid = -1;
			String qheadImg = null;
			String qvideo = null;
			ArrayList<ServerAddressBean> qservers = new ArrayList<ServerAddressBean>();
			if (cmd.params != null && cmd.params.size() > 0) {
				for (NameValue param : cmd.params) {
					if (param.getName().equals("rid")) {
						qid = Long.parseLong(param.getValue());
					}
					if (param.getName().equals("img")) {
						qheadImg = param.getValue();
					}
					if (param.getName().equals("video")) {
						qvideo = param.getValue();
					}
					if (param.getName().equals("servers")) {
						String serverstr = param.getValue();
						String[] serverArr = null;
						if (!TextUtils.isEmpty(serverstr)) {
							serverArr = serverstr.split(",");
						}
						if (serverArr != null && serverArr.length > 0) {
							int length = serverArr.length;
							for (int i = 0; i < length; i++) {
								String[] addressArr = serverArr[i].split(":");
								if (addressArr != null && addressArr.length == 2) {
									ServerAddressBean serverBean = new ServerAddressBean();
									serverBean.host = addressArr[0];
									serverBean.port = Integer.parseInt(addressArr[1]);
									qservers.add(serverBean);
								}
							}
						}
					}
				}
			}
			handler.openQuestionRoom(qid, qheadImg, qvideo, qservers);
			break;
		case WebCmd.CMD_SHARE:
			// Share, share dialog, toast, dialog and restart do nothing when the URL has no
			// parameters. A parameter that is missing among others arrives as an empty string.
			if (cmd.params != null && cmd.params.size() > 0) {
				String channel = "";
				String image = "";
				String description = "";
				String shareurl = "";
				for (NameValue param : cmd.params) {
					if (param.getName().equals("channel")) {
						channel = param.getValue();
					}
					if (param.getName().equals("image")) {
						image = param.getValue();
					}
					if (param.getName().equals("description")) {
						description = param.getValue();
					}
					if (param.getName().equals("shareurl")) {
						shareurl = param.getValue();
					}
				}
				handler.shareTo(channel, image, description, shareurl);
			}
			break;
		case WebCmd.CMD_SHARE_DIALOG:
			if (cmd.params != null && cmd.params.size() > 0) {
				String image = "";
				String description = "";
				String shareurl = "";
				for (NameValue param : cmd.params) {
					if (param.getName().equals("image")) {
						image = param.getValue();
					}
					if (param.getName().equals("description")) {
						description = param.getValue();
					}
					if (param.getName().equals("shareurl")) {
						shareurl = param.getValue();
					}
				}
				handler.showShareDialog(image, description, shareurl);
			}
			break;
		case WebCmd.CMD_QUESTION:
			handler.openQuestionPage();
			break;
		case WebCmd.CMD_TOAST:
			if (cmd.params != null && cmd.params.size() > 0) {
				String message = "";
				for (NameValue param : cmd.params) {
					if (param.getName().equals("message")) {
						message = param.getValue();
					}
				}
				handler.showToast(message);
			}
			break;
		case WebCmd.CMD_DIALOG:
			if (cmd.params != null && !cmd.params.isEmpty()) {
				String title = "";
				String message = "";
				String positive = "";
				String negative = "";
				String positiveaction = "";
				String negativeaction = "";
				for (NameValue param : cmd.params) {
					if (param.getName().equals("title")) {
						title = param.getValue();
					}
					if (param.getName().equals("message")) {
						message = param.getValue();
					}
					if (param.getName().equals("positive")) {
						positive = param.getValue();
					}
					if (param.getName().equals("negative")) {
						negative = param.getValue();
					}
					// Both spellings, positionaction and positiveaction, are accepted for the
					// positive button's action.
					if (param.getName().equals("positionaction") || param.getName().equals("positiveaction")) {
						positiveaction = param.getValue();
					}
					if (param.getName().equals("negativeaction")) {
						negativeaction = param.getValue();
					}
				}
				// The listener keeps this parser, so the action URLs are run through handleUrl
				// when a button is pressed.
				handler.showDialog(title, message, positive, negative, new WebDialogClickListener(this, positiveaction,
						negativeaction));
			}
			break;
		case WebCmd.CMD_CHARGE:
			handler.openCharge();
			break;
		case WebCmd.CMD_RESTART:
			if (cmd.params != null && !cmd.params.isEmpty()) {
				String url = "";
				for (NameValue param : cmd.params) {
					if (param.getName().equals("url")) {
						url = param.getValue();
					}
				}
				handler.reloadPage(url);
			}
			break;
		}

	}
}
