/*
 * Builds one DAO per table for a session. Each config is cloned from the master's map and given an
 * identity scope of the requested type; then the DAOs are created and registered by entity class,
 * so the generic session calls can find them.
 */
package com.common.adlibrary.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one AdClickDao and one PunishDao, each with its own copy of the master's config.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig adClickDaoConfig;
    private final DaoConfig punishDaoConfig;

    private final AdClickDao adClickDao;
    private final PunishDao punishDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions on the same
        // master.
        adClickDaoConfig = daoConfigMap.get(AdClickDao.class).clone();
        adClickDaoConfig.initIdentityScope(type);

        punishDaoConfig = daoConfigMap.get(PunishDao.class).clone();
        punishDaoConfig.initIdentityScope(type);

        adClickDao = new AdClickDao(adClickDaoConfig, this);
        punishDao = new PunishDao(punishDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // pick the matching DAO.
        registerDao(AdClick.class, adClickDao);
        registerDao(Punish.class, punishDao);
    }

    public AdClickDao getAdClickDao() {
        return adClickDao;
    }

    public PunishDao getPunishDao() {
        return punishDao;
    }

}
