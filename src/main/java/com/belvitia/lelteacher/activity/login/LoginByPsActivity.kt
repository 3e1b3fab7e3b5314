/*
 * Password login screen for the teacher app. Two text watchers keep the submit button enabled only
 * while the trimmed password has at least 6 characters and the trimmed username is non-empty.
 * Submitting checks the same rules again and hides the keyboard. It then sends the login request
 * with both values encoded by Des3Util to lelConsts.WECHAT_LOGIN, showing a loading view until the
 * result arrives. Login status 1 stores the token, teacher and corporations in mApplication and
 * opens HomeActivity; any other status opens UserInputActivity to bind an email or a phone.
 */
package com.belvitia.lelteacher.activity.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.spark.BasisActivity
import com.belvitia.lelteacher.bean.BsCoporation
import com.belvitia.lelteacher.bean.LoginInfo
import com.belvitia.lelteacher.bean.TeacherInfo
import com.belvitia.lelteacher.bean.login.BindPhInfo
import com.belvitia.lelteacher.mains.HomeActivity
import com.belvitia.lelteacher.request.lelCommonRequest
import com.belvitia.lelteacher.request.lelCommonRequestCallback
import com.belvitia.lelteacher.utils.StringTUtils
import com.belvitia.lelteacher.utils.ToastUtils
import com.belvitia.lelteacher.utils.encryption.Des3Util
import com.belvitia.lelteacher.utils.lelConsts
import com.belvitia.lelteacher.utils.toast
import kotlinx.android.synthetic.main.activity_login_by_ps.*

import org.json.JSONObject

class LoginByPsActivity():BasisActivity() {
    override fun setActivity() {
        setListener()
    }

    private fun setListener() {
        tvPSonLoginSubmit.setOnClickListener(this)
        ivClosePSLogin.setOnClickListener(this)
        // Both watchers run the same check after every edit, so the button state always reflects
        // both fields together, whichever one changed.
        etPSLoginUser.addTextChangedListener(object:TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkCanLogin()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        etPSLoginPwd.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                checkCanLogin()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

    }

    override fun onClick(v: View, vid: Int) {
        when(vid){
            R.id.ivClosePSLogin->{
                this.finish()
            }
            R.id.tvPSonLoginSubmit->{
                peiShengLogin()
            }
        }
    }

    /**
     * Repeats the button's rules but gives each failing case its own toast, checked in order: user
     * "abc" with password "12345" passes the empty checks and stops at the length check.
     */
    private fun peiShengLogin(){
        val loginUserStr = etPSLoginUser.text.toString().trim()
        val pwd = etPSLoginPwd.text.toString().trim()

        if (loginUserStr.isEmpty()) {
            toast(getString(R.string.login_activity_empty_username))
            return
        }
        if (pwd.isEmpty()) {
            toast(getString(R.string.login_activity_empty_password))
            return
        }
        if (pwd.length < 6) {
            toast(getString(R.string.login_activity_error_password_length))
            return
        }
        HideKeySebort()
        try {
            // The shared base parameters wrap the login payload under "data"; loginType 3 marks
            // this password login in both the request and the binding data below.
            val mBaseRequestPar = StringTUtils.OuterParameters(this)

            val loginPar = JSONObject()
            loginPar.put("loginType", 3)
            loginPar.put("userName", Des3Util.encode(loginUserStr))
            loginPar.put("userPwd", Des3Util.encode(pwd))
            mBaseRequestPar.put("data", loginPar)
            val par = mBaseRequestPar.toString()
            showLoading()
            // onRequsetResultUI dismisses the loading view shown just before the request, whatever
            // the outcome.
            lelCommonRequest.getInstance().upLoadData(par,lelConsts.WECHAT_LOGIN,"",object:lelCommonRequestCallback<LoginInfo>(){
                override fun onRequsetResultUI() {
                    dismissLoading()
                }

                override fun onSuccess(jsonObject: LoginInfo?) {
                    // The non-null assertion throws if the callback delivers a null result. Only
                    // status 1 counts as logged in; every other status leads to the binding
                    // screen, carrying the returned unionid.
                    if (jsonObject!!.loginStatus==1){
                        LoginByPsSuccessIntoMain(jsonObject)
                    }else{
                        val intent = Intent(mContext, UserInputActivity::class.java)
                        val loginInfo = BindPhInfo()
                        loginInfo.unionId = jsonObject.unionid
                        loginInfo.loginTyple=3
                        // Status -2 selects email binding (intoType 9) and passes the returned
                        // email and the typed username; every other non-1 status selects phone
                        // binding (intoType 10).
                        if (jsonObject.loginStatus==-2 ){
                            loginInfo.bindType = "email"
                            loginInfo.intoType = 9
                            loginInfo.intputPhone=jsonObject.email
                            loginInfo.validType="PsBindEmail"
                            loginInfo.emailUser=loginUserStr
                        }else{
                            loginInfo.bindType = "phone"
                            loginInfo.intoType = 10
                            loginInfo.validType="PsBindPhone"
                        }
                        intent.putExtra("BindPhData", loginInfo)
                        startActivity(intent)
                    }

                }

                // A transport failure shows the fixed "RESULTTIMEOUT" key, while a server error
                // passes its own message to the same display helper.
                override fun onFailures(e: Exception) {
                    StringTUtils.requestBackLogShow(mContext,"RESULTTIMEOUT")
                }

                override fun onError(msg: String) {
                    StringTUtils.requestBackLogShow(mContext,msg)
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Stops with a toast and stores nothing when the token is empty. The token is saved before the
     * teacher check, so a null apiTeacherOut leaves the token set but performs no navigation.
     */
    private fun LoginByPsSuccessIntoMain(userInfo: LoginInfo?) {
        if (userInfo == null) {
            return
        }
        val token: String = userInfo.token
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showShort(mContext, getString(R.string.str_loginError))
            return
        }
        mApplication.pUserToken = (token)
        val userBean: TeacherInfo = userInfo.apiTeacherOut
        if (userBean != null) {
            mApplication.pUserInfo = (userBean)
            val coporationsList: List<BsCoporation> = userInfo.myCorpList

            // The first corporation becomes the current one; an empty or null list leaves both
            // application fields unchanged.
            if (coporationsList != null && !coporationsList.isEmpty()) {
                val coporationBean = coporationsList[0]
                mApplication.pCoporationBean = (coporationBean)
                mApplication.pBsCoporations = (coporationsList)
            }

            val intent = Intent(mContext, HomeActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes the login screens from the task, so Back from
            // HomeActivity cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Trimmed input is measured: password "12345 " trims to length 5 and disables the button, even
     * when a username is present.
     */
    private fun checkCanLogin() {
        val pwd = etPSLoginPwd.text.toString().trim()
        if (TextUtils.isEmpty(pwd) || pwd.length < 6) {
            setBtnChangeUi(false)
            return
        }
        val username = etPSLoginUser.text.toString().trim()
        setBtnChangeUi(!TextUtils.isEmpty(username))
    }
    /**
     * Returns early when the button is already in the requested state, so the background is only
     * reset on an actual transition.
     */
    private fun setBtnChangeUi(isCanClick: Boolean) {
        if (isCanClick) {
            if (tvPSonLoginSubmit.isEnabled) {
                return
            }
            tvPSonLoginSubmit.isEnabled = true
            tvPSonLoginSubmit.setBackgroundResource(R.drawable.rectangle_so_007ea4_25)
        } else {
            if (!tvPSonLoginSubmit.isEnabled) {
                return
            }
            tvPSonLoginSubmit.setBackgroundResource(R.drawable.rectangle_so_b8bcca_28)
            tvPSonLoginSubmit.isEnabled = false
        }
    }

    /**
     * Hides the keyboard against both fields' window tokens, whichever field holds focus.
     */
    private fun HideKeySebort() {
        val mImm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (mImm.isActive) {
            mImm.hideSoftInputFromWindow(etPSLoginPwd.windowToken, 0)//强制隐藏键盘
            mImm.hideSoftInputFromWindow(etPSLoginUser.windowToken, 0)//强制隐藏键盘
        }
    }

    override fun addLottieLoading(): Boolean {
        return true
    }

    override fun setlayoutResID(): Int {
        return R.layout.activity_login_by_ps
    }
}
