/*
 * Empty common supertype of the comment, gift and like models.
 */
package com.meltavex.mini.android.comment.model;

public abstract class BaseCommentModel
{
}
