/*
 * Finds holder objects stored as view tags by walking up from a view through its parents. findTag
 * returns the first tag of the requested class. It stops with null at a ListView, a non-View
 * parent or a null view. findPosition gives -1 when no holder is found, the same as an unset
 * position.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.view.View;
import android.widget.ListView;

public class ItemHolder
{
    public int position = -1;

    public static ItemHolder findItemHolder(View view)
    {
        return findTag(ItemHolder.class, view);
    }

    public static int findPosition(View view)
    {
        ItemHolder holder = findItemHolder(view);
        return holder != null ? holder.position : -1;
    }

    public static <T> T findTag(Class<T> clazz, View view)
    {
        if (view != null)
        {
            if (clazz.isInstance(view.getTag()))
            {
                return clazz.cast(view.getTag());
            }
            else if (view.getParent() instanceof View && !(view.getParent() instanceof ListView))
            {
                return findTag(clazz, (View) view.getParent());
            }
        }
        return null;
    }

    public static <H extends ItemHolder> H findItemHolder(Class<H> clazz, View view)
    {
        return findTag(clazz, view);
    }
}
