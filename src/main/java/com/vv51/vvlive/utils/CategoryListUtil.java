/*
 * Fetches category lists for each beauty-filter step from the master API and caches the responses
 * in a static array. requestAllCategoryLists sends one asynchronous request per entry of
 * BeautyFilters.StepIds.STEPS. Each successful response is stored at slot id minus one, and
 * getCategoryList later reads that slot. The getter returns null until a response has arrived, or
 * when the id is out of range. Failed or erroring requests only log and leave the slot as it was.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.proto.MasterApiClient.CategoryListCallback;
import com.vv51.vvlive.master.proto.rsp.CategoryListInfo;
import com.vv51.vvlive.master.proto.rsp.GetCategoryListRsp;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class CategoryListUtil
{

    /**
     * Indexed by category id minus one, so id 1 lands in slot 0; each slot stays null until a
     * response with result 0 is stored.
     */
    private static GetCategoryListRsp[] categoryLists = new GetCategoryListRsp[BeautyFilters.StepIds.STEPS.length];

    private static Logger2 logger = Logger2.getLogger("CategoryListUtil");

    public static void requestAllCategoryLists()
    {
        for(int i = 0; i < BeautyFilters.StepIds.STEPS.length; i++)
        {
            requestCategoryList(BeautyFilters.StepIds.STEPS[i]);
        }
    }

    public static void requestCategoryList(final int categoryId)
    {
        logger.info((Object) "getCategoryList");
        AppCore.getInstance().getAppComponent().getMasterApiClient().getCategoryList(categoryId, new CategoryListCallback()
        {
            @Override
            public void onCategoryListRsp(GetCategoryListRsp rsp)
            {
                // A non-zero result keeps whatever list was cached earlier for this id.
                if(rsp.result == 0)
                {
                    logger.info((Object) "CategoryList SUCCESS");
                    CategoryListUtil.categoryLists[categoryId-1] = rsp;
                }
                else
                {
                    logger.info((Object) ("CategoryList Fail " + rsp.result + " " + rsp.resMsg));
                }
            }

            @Override
            public boolean OnError(int type, int errorCode, Throwable throwable)
            {
                logger.warn("CategoryList Error " + type + " jresult " + errorCode);
                return true;
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }
        });
    }

    public static List<CategoryListInfo> getCategoryList(int categoryId)
    {
        // Example: id 1 reads slot 0, while id 0 gives index -1, fails the bounds check and
        // returns null, as does a slot whose response has not arrived.
        int index = categoryId - 1;
        List<CategoryListInfo> data = null;
        if(index >= 0 && index < BeautyFilters.StepIds.STEPS.length && categoryLists[index] != null){
            data = categoryLists[index].getCategorys();
        }
        return data;
    }

}
