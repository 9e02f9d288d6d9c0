/*
 * Binds a music list row: a RelativeLayout root with a download image, an author text view, a song
 * icon and a song name held in a MyTextView. inflate creates the tree and calls bind, which
 * requires all four children and builds the holder only after each one is found. The first missing
 * child, checked in the order download, songAuthor, songIcon, songName, stops the search and
 * throws a NullPointerException carrying its resource name.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

public final class ItemActivityMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final TextView songAuthor;

  @NonNull
  public final ImageView songIcon;

  /**
   * Typed as MyTextView, so the view under id songName must be that class or a subclass of it; a
   * view of any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final MyTextView songName;

  private ItemActivityMusicListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView download, @NonNull TextView songAuthor, @NonNull ImageView songIcon,
      @NonNull MyTextView songName) {
    this.rootView = rootView;
    this.download = download;
    this.songAuthor = songAuthor;
    this.songIcon = songIcon;
    this.songName = songName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, so the returned binding wraps
    // the row and not the parent.
    View root = inflater.inflate(R.layout.item_activity_music_list, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityMusicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.songAuthor;
      TextView songAuthor = ViewBindings.findChildViewById(rootView, id);
      if (songAuthor == null) {
        break missingId;
      }

      id = R.id.songIcon;
      ImageView songIcon = ViewBindings.findChildViewById(rootView, id);
      if (songIcon == null) {
        break missingId;
      }

      id = R.id.songName;
      // Example: if songAuthor and songIcon are found but songName is not, id is R.id.songName at
      // the break and the message names that view.
      MyTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, after all four lookups have succeeded.
      return new ItemActivityMusicListBinding((RelativeLayout) rootView, download, songAuthor,
          songIcon, songName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
