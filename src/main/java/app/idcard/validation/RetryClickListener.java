package app.idcard.validation;

import android.content.Context;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;
import app.asset.store.MainHandler;

public class RetryClickListener implements View.OnClickListener {
   public final NoticeDialog outer;
   public final Context context;
   public final String tag;

   public RetryClickListener(NoticeDialog dialog, Context context, String tag) {
      this.outer = dialog;
      this.context = context;
      this.tag = tag;
   }

   @Override
   public void onClick(View view) {
      LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 172));
      if (this.outer.promptDialog != null) {
         this.outer.promptDialog.dismiss();
      }

      if (this.outer.mainDialog != null) {
         this.outer.mainDialog.cancel();
      }

      MainHandler.postDelayed(new DelayedPromptRunnable(this), 1000L);
   }
}
