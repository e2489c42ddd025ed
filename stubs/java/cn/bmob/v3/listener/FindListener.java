// Stand-in for the Bmob SDK's FindListener: receives the answer of BmobQuery.findObjects.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

/**
 * Subclassed with a concrete row type (new FindListener<FontInfo>() {...}); the query reads the
 * table named after that type.
 */
public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
