// Stand-in for the host's touch handler of the second video's info.
package com.yy.mobile.ui.channeltemplate.template.mobilelive.touchhandler.handler;

public class SecondVideoInfoClickHandler {
}
