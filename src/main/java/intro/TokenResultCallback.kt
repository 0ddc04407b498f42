package intro

import app.course.TokenInfo

import com.kakao.sdk.user.model.AccessTokenInfo

import net.sysalin.smartlearning.ui.intro.IntroViewModel

/**
 * Any error sends the user to domain selection. Otherwise, auto-login uses the Kakao tokens held
 * by the SNS repository, not the token info passed in.
 */
class TokenResultCallback(private val viewModel: IntroViewModel) : (AccessTokenInfo?, Throwable?) -> Unit {
    override fun invoke(tokenInfo: AccessTokenInfo?, error: Throwable?) {
        if (error != null) {
            viewModel.navigateToDomainSelect()
        } else {
            // The token type is fixed to "bearer".
            val tokenInfo = TokenInfo(
                    "bearer",
                    viewModel.snsRepository.getKakaoToken(),
                    viewModel.snsRepository.getKakaoRefreshToken(),
                    viewModel.snsRepository.getKakaoExpiresIn(),
                    viewModel.snsRepository.getKakaoRefreshTokenExpiresIn()
            )
            viewModel.requestAutoLogin(viewModel.buildLoginParams(tokenInfo))
        }
    }
}
