/*
 * Brings the wall's views in line with photoList after each load. Another user's empty wall is
 * hidden entirely. Otherwise the container is shown: the owner gets the empty text plus
 * placeholder padding, and other viewers get a plain redraw.
 */
package com.meltavex.mini.android.profile;

import android.view.ViewStub;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.publisher.NoScrollGridView;
import android.view.View;

class RefreshViewsTask
  implements Runnable
{
  private ProfilePhotoWallUtil owner;

  RefreshViewsTask(ProfilePhotoWallUtil owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    if ((!owner.isOwner) && ((owner.photoList == null) || (owner.photoList.size() == 0)))
    {
      if (owner.photoWallContainer != null)
        owner.photoWallContainer.setVisibility(View.GONE);
      return;
    }
    // emptyViewStub serves as the set-up flag: views, grid width and adapter are created on the
    // first run and reused on later loads.
    if (owner.emptyViewStub == null)
    {
      owner.emptyViewStub = ((ViewStub)owner.rootView.findViewById(R.id.profile_photo_wall_empty_stub));
      if (owner.emptyViewStub != null)
        owner.emptyViewStub.inflate();
      owner.photoWallContainer = owner.rootView.findViewById(R.id.photo_wall_content);
      owner.emptyText = ((TextView)owner.rootView.findViewById(R.id.profile_photo_wall_empty_text));
      owner.photoWallContainer.setVisibility(View.VISIBLE);
      owner.photoGridView = ((NoScrollGridView)owner.rootView.findViewById(R.id.photo_grid_view));
      owner.updateGridWidth();
      owner.photoAdapter = new ProfilePhotoWallUtil$ProfilePhotoWallAdapter(owner);
      owner.photoGridView.setAdapter(owner.photoAdapter);
    }
    if (owner.photoWallContainer != null)
      owner.photoWallContainer.setVisibility(View.VISIBLE);
    if (owner.isOwner)
    {
      owner.emptyText.setVisibility(View.VISIBLE);
      // fillPlaceholders posts its own redraw when it adds slots, so no notify is called here.
      owner.fillPlaceholders();
      return;
    }
    owner.emptyText.setVisibility(View.GONE);
    owner.photoAdapter.notifyDataSetChanged();
  }
}
