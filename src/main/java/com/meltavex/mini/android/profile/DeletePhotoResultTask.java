/*
 * Runs on the application handler after a delete reply passes the error check. It reloads the wall
 * only when the reply's result field equals 1, and any other value shows a try-again-later toast.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class DeletePhotoResultTask
  implements Runnable
{
  private DeletePhotoCallback callback;
  private JsonObject response;

  DeletePhotoResultTask(DeletePhotoCallback callback, JsonObject response)
  {
    this.callback = callback;
    this.response = response;
  }

  @Override
  public void run()
  {
    if (this.response.getNum("result") == 1)
      this.callback.owner.loadPhotos(true);
    else
      Methods.showToast("照片删除失败，请稍后再试", true);
  }
}
