package soldavio.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioGameUpdateResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.util.SoldaVioHelper;

public class UpdateDialogListener implements SoldaVioCustomTipsDialog.TipsButtonListener {

    public final UpdateCheckCallback checker;
    public final SoldaVioGameUpdateResponseModel updateModel;

    public UpdateDialogListener(UpdateCheckCallback checker, SoldaVioGameUpdateResponseModel model) {
        this.checker = checker;
        updateModel = model;
    }

    @Override
    public void onSureButtonClick(View view) {
        String webUrl = updateModel.data.getUrl();
        if (!webUrl.startsWith("http://")
                && !webUrl.startsWith("https://")) {
            webUrl = "http://" + webUrl;
        }

        final Activity activity = checker.activity;
        Intent launchBrowser = new Intent();
        launchBrowser.setAction("android.intent.action.VIEW");
        Uri content_uri_browsers = Uri.parse(webUrl);
        launchBrowser.setData(content_uri_browsers);
        // resolveActivity returns null when no installed app handles the intent, which is the case
        // the toast covers. Otherwise the chooser lets the user pick among the handlers.
        if (launchBrowser.resolveActivity(activity.getPackageManager()) != null) {
            final ComponentName componentName = launchBrowser.resolveActivity(activity.getPackageManager());
            SoldaVioHelper.logDebug("componentName = " + componentName.getClassName());
            activity.startActivity(Intent.createChooser(launchBrowser, "请选择下载包的浏览器"));
        } else {
            Toast.makeText(activity, "请下载浏览器后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelButtonClick(View view) {
        // 未使用
    }

}
