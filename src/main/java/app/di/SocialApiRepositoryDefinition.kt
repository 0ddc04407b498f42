/*
 * Koin definition that builds UserInfoRepository from NetworkModule's NaverApi and KakaoApi
 * singletons plus StringProvider; DataModule binds the result as AuthRemoteDataSource.
 */
package app.di

import app.model.StringProvider
import app.user.UserInfoRepository
import net.sysalin.smartlearning.sns.data.api.KakaoApi
import net.sysalin.smartlearning.sns.data.api.NaverApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SocialApiRepositoryDefinition : Function2<Scope, ParametersHolder, UserInfoRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserInfoRepository {
        return UserInfoRepository(p1.get<NaverApi>(),p1.get<KakaoApi>(),p1.get<StringProvider>())
    }
}
