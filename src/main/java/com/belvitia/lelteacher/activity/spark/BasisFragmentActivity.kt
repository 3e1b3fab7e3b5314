/*
 * Base for activities that switch among several fragments in one container. initFragment fills
 * fragments, and setActivity adds the first one. setIndexSelect hides the current fragment, then
 * adds or shows the target and remembers its index.
 */
package com.belvitia.lelteacher.activity.spark

import androidx.fragment.app.Fragment

//含Fragment类使用对象
abstract class BasisFragmentActivity : BasisActivity() {

    lateinit var fragments: Array<Fragment>
    abstract fun initFragment()
    abstract fun fragmentResID(): Int
    /**
     * Index of the visible fragment, starting at 0.
     */
    var currentIndex = 0

    override fun setActivity() {
        // fragments must hold at least one element by now. The setIndexSelect(0) call below
        // returns at once because currentIndex is already 0.
        initFragment()
        //        初始化fragment显示
        supportFragmentManager.beginTransaction()
            .add(
                fragmentResID(),
                fragments[0]
            )
            .commit()
        //        0 显示
        setIndexSelect(0)
    }

    fun setIndexSelect(index: Int) {
        // Going from 0 to 2 the first time hides 0 and adds and shows 2. Going back hides 2 and
        // shows 0.
        if (currentIndex == index) return
        val ft = supportFragmentManager.beginTransaction()
        //隐藏
        ft.hide(fragments[currentIndex])
        //        判断是否添加 定义的fragmentResID是跟布局里组成部分
        if (!fragments[index].isAdded) {
            ft.add(
                fragmentResID(),
                fragments[index]
            ).show(fragments[index])
        } else {
            //显示
            ft.show(fragments[index])
        }
        ft.commit()

        //再次将当前变更为index
        currentIndex = index
    }
}
