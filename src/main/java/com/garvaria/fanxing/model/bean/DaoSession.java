/*
 * Builds the schema's three DAOs for one session and registers each one under its entity class, so
 * the session's generic load, insert and query calls reach the right DAO. Of the three, only the
 * book record DAO is also kept in a field with a getter.
 */
package com.garvaria.fanxing.model.bean;

import com.garvaria.fanxing.model.bean.like.Cate;
import com.garvaria.fanxing.model.bean.like.CateDao;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.model.shandian.BookDetailModelDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the app's database; made by DaoMaster.newSession(). Each DAO gets its own copy of
 * the master's config with an identity scope of the given type.
 */
public class DaoSession extends AbstractDaoSession {

    private final BookRecordBeanDao bookRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope, so the scope set here belongs to this
        // session alone and the master's map is left as it was. get returns null, and clone then
        // throws, for any DAO class that DaoMaster did not register.
        DaoConfig cateDaoConfig = daoConfigMap.get(CateDao.class).clone();
        cateDaoConfig.initIdentityScope(type);
        DaoConfig bookDetailModelDaoConfig = daoConfigMap.get(BookDetailModelDao.class).clone();
        bookDetailModelDaoConfig.initIdentityScope(type);
        DaoConfig bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        // This DAO is built before registration, so the instance registered below is the same one
        // that getBookRecordBeanDao returns.
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);

        registerDao(Cate.class, new CateDao(cateDaoConfig, this));
        registerDao(BookDetailModel.class, new BookDetailModelDao(bookDetailModelDaoConfig, this));
        registerDao(BookRecordBean.class, bookRecordBeanDao);
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }
}
