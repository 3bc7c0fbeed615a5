package com.renvedex.downcc.ui.presenter;

import com.google.gson.Gson;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.ui.view.IOCRView;

import io.reactivex.Observable;

/**
 * 证件识别: 图片 (data:image/jpg;base64,...) 按类型发到对应接口, 识别结果 (JSON 文本) 交给
 * onPicSuccess(type, json)。类型: 1 身份证正面, 2 驾驶证正本, 5 驾驶证副本(档案编号),
 * 3 行驶证正本, 4 行驶证副本。
 */
public class OCRPresenter extends ViewPresenter<IOCRView> {

    public void getPicResult(String image, final int type) {
        Observable<CommonResponse<Object>> call;
        switch (type) {
            case 1:
                call = mApiService.uploadId(image);
                break;
            case 2:
                call = mApiService.uploadDriveLic(image);
                break;
            case 5:
                call = mApiService.uploadDriveLicCons(image);
                break;
            case 3:
                call = mApiService.uploadVehicleCertificate(image);
                break;
            default:
                call = mApiService.uploadVehicleCertificateReverse(image);
                break;
        }
        send(call, r -> view.onPicSuccess(type, new Gson().toJson(r.getData())));
    }

    @Override
    protected void onFails(IOCRView view, String msg) {
        view.onFails(msg);
    }
}
