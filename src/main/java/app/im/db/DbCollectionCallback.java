/*
 * Passes a finished collection result, together with the map given at construction, to a static
 * method on one of five DB helpers.
 */
package app.im.db;

import com.netease.nimlib.m.f_2;
import com.netease.nimlib.superteam.SuperTeamDBHelperV1;
import com.netease.nimlib.superteam.SuperTeamDBHelperV2;
import com.netease.nimlib.team.TeamDBHelperV1;
import com.netease.nimlib.team.TeamDBHelperV2;
import com.netease.nimlib.user.UserInfoDBHelper;

import java.util.Collection;
import java.util.HashMap;

public final class DbCollectionCallback implements f_2.a_2 {
    // Selects the DB helper that receives the collection.
    public final int type;
    public final HashMap map;

    public DbCollectionCallback(HashMap map, int type) {
        this.type = type;
        this.map = map;
    }

    @Override
    public final void callback(Object obj) {
        // Types 0 to 3 each pick their own helper, and any other value goes to the user-info
        // helper; an obj that is not a Collection throws ClassCastException.
        switch (this.type) {
            case 0:
                SuperTeamDBHelperV1.a(this.map, (Collection) obj);
                return;
            case 1:
                SuperTeamDBHelperV2.a(this.map, (Collection) obj);
                return;
            case 2:
                TeamDBHelperV1.a(this.map, (Collection) obj);
                return;
            case 3:
                TeamDBHelperV2.b(this.map, (Collection) obj);
                return;
            default:
                UserInfoDBHelper.a(this.map, (Collection) obj);
                return;
        }
    }
}
