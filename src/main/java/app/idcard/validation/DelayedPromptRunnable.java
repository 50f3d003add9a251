package app.idcard.validation;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.sdk.idcard.validation.work.DurationFormatter;

public class DelayedPromptRunnable implements Runnable {
   public final RetryClickListener listener;

   public DelayedPromptRunnable(RetryClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      NoticeDialog dialog = this.listener.outer;
      Context context = this.listener.context;
      StringBuilder builder = new StringBuilder();
      builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 126)).append(DurationFormatter.format(120)).append(Base64DecryptUtils.decrypt(new byte[]{}, 114));
      String message = builder.toString();
      dialog.openPromptDialog(context, message, this.listener.tag, 120);
   }
}
